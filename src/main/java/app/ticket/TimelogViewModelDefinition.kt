/*
 * Koin definition that creates ContactsViewModel from the AccountQueryPage and EventSink resolved
 * in the scope.
 */
package app.ticket

import app.event.EventSink
import app.interactors.AccountQueryPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instantiates the [ContactsViewModel] instance with resolver-supplied dependencies.
 */
internal object TimelogViewModelDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Parameters passed by the caller are ignored, and each missing dependency makes scope.get
     * throw.
     */
    override fun invoke(scope: Scope, context: ParametersHolder): Any {
        return ContactsViewModel(
            scope.get<AccountQueryPage>(),
            scope.get<EventSink>()
        )
    }
}
