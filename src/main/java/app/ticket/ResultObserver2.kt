/*
 * Puts a failure outcome into the owning TicketEditViewModel's saveResult as an error.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class ResultObserver2(private val owner: TicketEditViewModel) : (Outcome) -> Unit {

    override fun invoke(result: Outcome) {
        owner.saveResult.setError(result)
    }
}
