package app.ticket

import app.tickets.AppTicketsRepository
import app.interactors.GetStatus

/**
 * Builds GetStatus over the scope's AppTicketsRepository. The context argument is never used.
 */
object ActionsFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        context: org.koin.core.parameter.ParametersHolder
    ): Any {
        val appticketsrepository: AppTicketsRepository = scope.get(AppTicketsRepository::class, null)
        return GetStatus(appticketsrepository)
    }
}
