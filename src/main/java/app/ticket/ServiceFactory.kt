/*
 * Koin definition that builds a CheckAuthorized use case from the scope's AppTicketsRepository and
 * ignores the given parameters; the null argument asks for the repository without a qualifier.
 */
package app.ticket

import app.interactors.CheckAuthorized
import app.tickets.AppTicketsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceFactory : Lambda<CheckAuthorized>(2), (Scope, ParametersHolder) -> CheckAuthorized {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckAuthorized =
        CheckAuthorized(
            scope.get<AppTicketsRepository>(
                AppTicketsRepository::class, null
            )
        )

}
