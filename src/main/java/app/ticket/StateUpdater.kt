/*
 * Records a failure Outcome as the error state of TicketEditViewModel attachmentResult.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class StateUpdater(
    private val owner: TicketEditViewModel
) : Function1<Outcome, Unit> {
    override fun invoke(error: Outcome) {
        setError(owner.attachmentResult, error)
    }
}
