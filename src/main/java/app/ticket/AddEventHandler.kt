/*
 * Error callback that records a failed Outcome as the editor view model's saveResult error state.
 */
package app.ticket

import app.result.Outcome
import app.resource.setError

class AddEventHandler(private val viewModel: NoteEditorViewModel) : (Outcome) -> Unit {
    override fun invoke(p1: Outcome) {
        viewModel.saveResult.setError(p1)
    }
}
