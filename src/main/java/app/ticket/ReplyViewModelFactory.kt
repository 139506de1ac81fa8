package app.ticket

import app.event.EventSink
import app.interactors.GetWatchList

object ReplyViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WorkTypesViewModel {
    /**
     * Builds WorkTypesViewModel from the GetWatchList and EventSink resolved from p1.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): WorkTypesViewModel =
        WorkTypesViewModel(
            p1.c<GetWatchList>(GetWatchList::class, null),
            p1.c<EventSink>(EventSink::class, null)
        )
}
