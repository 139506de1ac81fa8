/*
 * Success callback that marks the editor view model's saveResult as successful.
 */
package app.ticket

import app.resource.setSuccess

class ResetSignalHandler(private val viewModel: NoteEditorViewModel) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        viewModel.saveResult.setSuccess(p1)
    }
}
