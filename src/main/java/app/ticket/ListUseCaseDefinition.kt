package app.ticket

import categories.CategorySearchTask
import org.koin.core.scope.Scope
import pj.LorsaRioRepository

/**
 * Builds CategorySearchTask on the shared LorsaRioRepository. The second argument is unused.
 */
internal object ListUseCaseDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, CategorySearchTask> {
    override fun invoke(scope: Scope, context: org.koin.core.parameter.ParametersHolder): CategorySearchTask = CategorySearchTask(
        scope.get(LorsaRioRepository::class),
    )
}
