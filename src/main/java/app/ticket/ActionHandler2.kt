/*
 * Sends a ticket result's success to an ItemSelectedHandler bound to the owning
 * NoteEditorViewModel, and its failure to IgnoreFailureLambda.
 */
package app.ticket

import app.usecase.ApiResult
import app.ticket2.Ticket

class ActionHandler2(private val owner: NoteEditorViewModel) : (ApiResult<Ticket>) -> Unit {

    override fun invoke(result: ApiResult<Ticket>) {
        result.observe(IgnoreFailureLambda, ItemSelectedHandler(owner))
    }
}
