/*
 * Registers the referral view models, one shared Repository instance, and the mapper and loaders,
 * which are created anew on each injection.
 */
package app.referrals

import app.loader2.ClearLoader
import app.loader2.DataLoader
import app.loader2.Repository
import app.loader2.RefreshLoader
import app.remote.ReferralsRepositoryImpl
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel

val referralsModule = module {
    viewModel { ReferralsDetailsViewModel(get(), get()) }
    // Its three arguments are resolved by type as the data, refresh and clear loaders.
    viewModel { ReferralsViewModel(get(), get(), get()) }

    single<Repository> { ReferralsRepositoryImpl(androidContext()) }

    factory { ReferralsMapper(get()) }
    factory { DataLoader(get()) }
    factory { RefreshLoader(get()) }
    factory { ClearLoader(get()) }
}
