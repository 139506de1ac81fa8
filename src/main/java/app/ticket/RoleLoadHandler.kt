/*
 * Callback for an ApiResult. On success it marks updateResult as loading, then runs the update use
 * case with the current ticket and the received list, reporting to onCreateResponse.
 */
package app.ticket

import app.usecase.ApiResult
import app.resource.setLoading

class RoleLoadHandler(private val owner: TicketDetailViewModel) : (ApiResult) -> Unit {
    override fun invoke(it: ApiResult) {
        it.fold(NoOpConsumer) { list ->
            owner.updateResult.setLoading()
            val updateTicketForm = owner.updateTicketUseCase
            // ticketResult must already hold a ticket with data, otherwise the !! throws.
            val activeTicket = owner.ticketResult.value!!.data!!
            updateTicketForm.setParams(activeTicket.toEditableTicket(), list)
            updateTicketForm.execute(owner::onCreateResponse)
        }
    }
}
