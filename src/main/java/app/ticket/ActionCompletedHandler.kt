/*
 * Marks the owner's deleteResult as succeeded with Unit whenever this callback runs.
 */
package app.ticket

import app.resource.setSuccess

internal class ActionCompletedHandler(private val owner: TicketDetailViewModel) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {

    setSuccess(owner.deleteResult, Unit)
  }


}
