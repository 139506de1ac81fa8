package app.ticket

import app.event.EventSink
import app.interactors.GetWatchList

object ReplyViewModelFactory : (yp.a_2, vp.a_2) -> WorkTypesViewModel {
    /**
     * Builds WorkTypesViewModel from the GetWatchList and EventSink resolved from p1.
     */
    override fun invoke(p1: yp.a_2, p2: vp.a_2): WorkTypesViewModel =
        WorkTypesViewModel(
            p1.c<GetWatchList>(GetWatchList::class, null),
            p1.c<EventSink>(EventSink::class, null)
        )
}
