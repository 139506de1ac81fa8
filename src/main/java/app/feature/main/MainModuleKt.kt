/*
 * Wires the main feature into Koin: one shared RegisterDeviceRepository, plus ViewModel factories
 * for the main, systems, filters and shared-filter screens.
 */
package app.feature.main

import app.filters.FiltersRepository
import app.filters.FiltersSharedViewModel
import app.filters.FiltersViewModel
import app.systems.SystemsRepository
import app.systems.SystemsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
    single { RegisterDeviceRepository(get()) }

    viewModel { MainViewModel(get()) }
    // SystemsViewModel and FiltersViewModel don't resolve their repository from the container; the
    // caller must pass it, and for systems an Int, as injection parameters looked up by type.
    viewModel { parameters ->
        SystemsViewModel(
            parameters.get<SystemsRepository>(), parameters.get<Int>(),
        )
    }
    viewModel { parameters -> FiltersViewModel(parameters.get<FiltersRepository>()) }
    viewModel { FiltersSharedViewModel() }
}
