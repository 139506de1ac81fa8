package app.ticket

import app.usecase.ApiResult

class ActionHandler2(private val owner: NoteEditorViewModel) : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        // Failures are dropped. Only success reaches the owner's selection handler.
        result.observe(IgnoreFailureLambda, ItemSelectedHandler(owner))
    }
}
