/*
 * Success callback that clears TicketEditViewModel's dirty flag and then marks saveResult
 * successful.
 */
package app.ticket

import app.resource.setSuccess

class RefreshSignalHandler(private val viewModel: TicketEditViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.isDirty = false
        viewModel.saveResult.setSuccess(p1)
    }

}
