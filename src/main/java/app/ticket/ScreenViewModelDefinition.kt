/*
 * Koin definition that builds a NoteViewModel2 from UpdateNote, GetStatus and EventSubscriber
 * resolved from the scope, in that constructor order; runtime parameters are ignored.
 */
package app.ticket

import app.event.EventSubscriber
import app.interactors.GetStatus
import app.interactors.UpdateNote
import org.koin.core.scope.Scope

internal object ScreenViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, NoteViewModel2> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): NoteViewModel2 = NoteViewModel2(
        scope.get(UpdateNote::class),
        scope.get(GetStatus::class),
        scope.get(EventSubscriber::class),
    )
}
