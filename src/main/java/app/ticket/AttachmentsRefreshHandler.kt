/*
 * Error callback that stores a failed Outcome in NoteViewModel2's events LiveData as an error
 * state.
 */
package app.ticket

import app.result.Outcome
import app.resource.setError

class AttachmentsRefreshHandler(private val viewModel: NoteViewModel2) : (Outcome) -> Unit {

    override fun invoke(p1: Outcome) {
        this.viewModel.events.setError(p1)
    }
}
