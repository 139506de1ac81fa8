/*
 * Koin definition that creates SelectionViewModel from the GetSelectionItems and EventSink
 * resolved in the scope.
 */
package app.ticket

import app.event.EventSink
import app.interactors.GetSelectionItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Instantiates the [SelectionViewModel] instance with resolver-supplied dependencies.
 */
internal object SelectionViewModelDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Caller parameters are ignored, and a missing dependency makes scope.get throw.
     */
    override fun invoke(scope: Scope, context: ParametersHolder): Any {
        return SelectionViewModel(
            scope.get<GetSelectionItems>(),
                scope.get<EventSink>()
        )
    }
}
