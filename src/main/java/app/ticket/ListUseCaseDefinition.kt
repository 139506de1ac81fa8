package app.ticket

import app.ticketcache.TicketCache
import categories.CategorySearchTask
import org.koin.core.scope.Scope

/**
 * Builds CategorySearchTask on the shared TicketCache. The second argument is unused.
 */
internal object ListUseCaseDefinition : Function2<Scope, vp.a_2, CategorySearchTask> {
    override fun invoke(scope: Scope, context: vp.a_2): CategorySearchTask = CategorySearchTask(
        scope.get(TicketCache::class),
    )
}
