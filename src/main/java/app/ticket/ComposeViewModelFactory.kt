package app.ticket

import categories.CategorySearchTask
import categories.CategoryViewModel
import categorydata.CategoryDataSource

object ComposeViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> CategoryViewModel {
    /**
     * Builds CategoryViewModel from the search task and data source resolved from p1; p2 is not
     * used.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): CategoryViewModel =
        CategoryViewModel(
            p1.get(CategorySearchTask::class, null),
            p1.get(CategoryDataSource::class, null)
        )

}
