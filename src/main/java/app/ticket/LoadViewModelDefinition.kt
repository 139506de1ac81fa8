/*
 * Koin definition that builds LoadViewModel from the SearchPagedFilter and EventSink resolved in
 * the scope.
 */
package app.ticket

import app.interactors.SearchPagedFilter
import app.event.EventSink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instantiates the [LoadViewModel] instance with resolver-supplied dependencies.
 */
internal object LoadViewModelDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The parameters holder is never read, so any arguments the caller passes have no effect.
     */
    override fun invoke(scope: Scope, context: ParametersHolder): Any {
        return LoadViewModel(
            scope.get<SearchPagedFilter>(),
                scope.get<EventSink>()
        )
    }
}
