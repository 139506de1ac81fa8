package app.ticket

import app.tickets.AppTicketsRepository
import app.interactors.GetStatus

/**
 * Builds GetStatus over the scope's AppTicketsRepository. The context argument is never used.
 */
object ActionsFactory : Function2<yp.a_2, vp.a_2, Any> {
    override fun invoke(
        scope: yp.a_2,
        context: vp.a_2
    ): Any {
        val appticketsrepository: AppTicketsRepository = scope.c(AppTicketsRepository::class, null)
        return GetStatus(appticketsrepository)
    }
}
