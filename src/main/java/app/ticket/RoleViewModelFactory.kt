/*
 * Koin definition function that builds a QueueViewModel from the scope's GetAlertList and
 * EventSink; the passed parameters are not used.
 */
package app.ticket

import app.event.EventSink
import app.interactors.GetAlertList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RoleViewModelFactory : Function2<Scope, ParametersHolder, QueueViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): QueueViewModel {
        return QueueViewModel(scope.get(GetAlertList::class, null), scope.get(EventSink::class, null))
    }
}
