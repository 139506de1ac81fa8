/*
 * Unit callback that marks the events of NoteViewModel2 as succeeded.
 */
package app.ticket

import app.resource.setSuccess

class RefreshObserver(private val viewModel: NoteViewModel2) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        viewModel.events.setSuccess(result)
    }
}
