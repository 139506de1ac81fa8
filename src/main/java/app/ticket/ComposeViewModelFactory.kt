package app.ticket

import app.event.EventSink
import categories.CategorySearchTask
import categories.CategoryViewModel
import categorydata.CategoryDataSource

object ComposeViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> CategoryViewModel {
    /**
     * Builds CategoryViewModel from the search task, data source and event sink resolved from p1;
     * p2 is not used.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): CategoryViewModel =
        CategoryViewModel(
            p1.c<CategorySearchTask>(CategorySearchTask::class, null),
            p1.c<CategoryDataSource>(CategoryDataSource::class, null),
            p1.c<EventSink>(EventSink::class, null)
        )

}
