package app.ticket

import pj.LorsaRioRepository
import categories.CategorySearchTask
import org.koin.core.scope.Scope

/**
 * Builds CategorySearchTask on the shared LorsaRioRepository. The second argument is unused.
 */
internal object ListUseCaseDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, CategorySearchTask> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): CategorySearchTask = CategorySearchTask(
        scope.get(LorsaRioRepository::class),
    )
}
