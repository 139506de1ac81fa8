/*
 * Koin definition function that creates a TextInputViewModel with the EventSink resolved from the
 * scope; the parameters are ignored.
 */
package app.ticket

import app.event.EventSink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionViewModelFactory : Function2<Scope, ParametersHolder, TextInputViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): TextInputViewModel {
        return TextInputViewModel(scope.get(EventSink::class, null))
    }
}
