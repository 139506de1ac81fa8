/*
 * Koin module for ticket classes: TicketRepository and TicketsService are shared singletons, while
 * Task, GetCatalogItems and TicketsDataSource get a new instance for each lookup.
 */
package app.ticket

import app.data.TicketRepository
import app.data.TicketsDataSource
import app.data.TicketsService
import app.domain.GetCatalogItems
import app.domain.Task
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appDiModule = module {
    factoryOf(::Task)
    singleOf(::TicketRepository)
    singleOf(::TicketsService)
    factoryOf(::GetCatalogItems)
    factoryOf(::TicketsDataSource)
}
