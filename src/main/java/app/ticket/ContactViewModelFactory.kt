package app.ticket

import app.event.EventSink
import app.interactors.GetHistoryList

object ContactViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> RoleViewModel {
    /**
     * Builds RoleViewModel from the GetHistoryList and EventSink resolved from p1.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): RoleViewModel =
        RoleViewModel(
            p1.c<GetHistoryList>(GetHistoryList::class, null),
            p1.c<EventSink>(EventSink::class, null)
        )
}
