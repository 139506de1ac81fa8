/*
 * Passes each Outcome it receives to TicketDetailViewModel's deleteResult as an error.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class ResultObserverThree(private val owner: TicketDetailViewModel) : (Outcome) -> Unit {
    override fun invoke(it: Outcome) {
        owner.deleteResult.setError(it)
    }
}
