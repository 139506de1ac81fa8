package app.ticket

import app.event.EventSink
import app.interactors.GetHistoryList

object ContactViewModelFactory : (yp.a_2, vp.a_2) -> RoleViewModel {
    /**
     * Builds RoleViewModel from the GetHistoryList and EventSink resolved from p1.
     */
    override fun invoke(p1: yp.a_2, p2: vp.a_2): RoleViewModel =
        RoleViewModel(
            p1.c<GetHistoryList>(GetHistoryList::class, null),
            p1.c<EventSink>(EventSink::class, null)
        )
}
