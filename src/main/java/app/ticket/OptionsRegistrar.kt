package app.ticket

import app.usecase.ApiResult

class OptionsRegistrar(private val viewModel: NoteViewModel2) : (ApiResult) -> Unit {

    /**
     * Applies the default role and work type on success, and ignores failures.
     */
    override fun invoke(p1: ApiResult) {
        val onSuccess = OptionsApplier(this.viewModel)
        p1.onResult(onError = IgnoreEventHandler, onSuccess = onSuccess)
    }
}
