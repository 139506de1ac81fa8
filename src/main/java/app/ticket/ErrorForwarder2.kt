/*
 * Failure callback: stores the Outcome as an error in the owner's ticketTypesResult.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class ErrorForwarder2(val owner: TicketTypesViewModel) : (Outcome) -> Unit {
    override fun invoke(res: Outcome) {
        owner.ticketTypesResult.setError(res)
    }
}
