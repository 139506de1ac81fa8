/*
 * Koin module that wires the PSA login flow. It provides view models for login and BMS
 * authorization, one shared Repository built from the Android context and an event sink, and use
 * cases created afresh for each request around that repository.
 */
package app.psa

import app.settings.Repository
import app.usecase.ClearTicketsUseCase
import app.usecase.GetTokenUseCase
import app.usecase.LoginUseCase
import app.usecase.MissingCodeUseCase
import app.usecase.ValidateLoginUseCase
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel

val psaModule = module {
    viewModel {
        LoginViewModel(
            get<LoginUseCase>(),
            get<ClearTicketsUseCase>(),
        )
    }

    viewModel {
        AuthorizeBmsViewModel(
            get<Repository>(),
            get<GetTokenUseCase>(),
            get<MissingCodeUseCase>(),
            get<ClearTicketsUseCase>(),
        )
    }
    // single keeps one Repository per Koin container, so every use case built below shares the
    // same instance.
    single {
        Repository(
            context = androidContext(),
            eventSink = get(),
        )
    }
    // factory builds a new use case each time one is requested, unlike the single Repository.
    factory {
        ValidateLoginUseCase(
            repository = get(),
        )
    }
    factory {
        LoginUseCase(
            repository = get(),
        )
    }
    factory {
        GetTokenUseCase(
            repository = get(),
        )
    }
    factory {
        MissingCodeUseCase(
            repository = get(),
        )
    }
    factory {
        // Takes two repositories, each resolved by Koin from its parameter type.
        ClearTicketsUseCase(
            settingsRepository = get(),
            ticketsRepository = get(),
        )
    }
}
