/*
 * Koin bindings for the two-step sign-in feature. They provide a view model built from two
 * injected dependencies, one shared AuthRepository serving as MfaRepository, and a new interactor
 * per request.
 */
package app.sybefen

import app.auth.AuthRepository
import org.koin.dsl.module
import mfa.MfaRepository
import mfa.RequestInfoHtmlInteractor
import mfa.SybeFenInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel

object SybeFenModule {
    val module = module {
        viewModel { SybeFenViewModel(get(), get()) }
        single<MfaRepository> { AuthRepository(androidContext()) }
        factory { RequestInfoHtmlInteractor(get()) }
        factory { SybeFenInteractor(get()) }
    }
}
