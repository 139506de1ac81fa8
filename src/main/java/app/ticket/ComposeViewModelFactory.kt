package app.ticket

import app.event.EventSink
import categories.CategorySearchTask
import categories.CategoryViewModel
import categorydata.CategoryDataSource

object ComposeViewModelFactory : (yp.a_2, vp.a_2) -> CategoryViewModel {
    /**
     * Builds CategoryViewModel from the search task, data source and event sink resolved from p1;
     * p2 is not used.
     */
    override fun invoke(p1: yp.a_2, p2: vp.a_2): CategoryViewModel =
        CategoryViewModel(
            p1.c<CategorySearchTask>(CategorySearchTask::class, null),
            p1.c<CategoryDataSource>(CategoryDataSource::class, null),
            p1.c<EventSink>(EventSink::class, null)
        )

}
