package categories

import app.ticket.ComposeViewModelFactory
import app.ticket.ListUseCaseDefinition
import categorydata.CategoryDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pj.LorsaRioRepository

/** The IT documentation password categories: the server's categories, their search and creation. */
val categoriesModule = module {
    single { LorsaRioRepository(androidContext()) }
    factory(definition = ListUseCaseDefinition)
    factory { CategoryDataSource(get()) }
    viewModel(definition = ComposeViewModelFactory)
}
