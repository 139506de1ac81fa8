/*
 * Koin module of app-level definitions: each factory entry builds a new instance on every request,
 * and viewModel ties RemoteDesktopViewModel to an Android ViewModel scope. Each get() resolves a
 * dependency by its inferred type from the loaded modules, and resolution fails if none is
 * declared.
 */
package di.factories

import app.agent.AttachmentViewModel
import app.agent.GetAgentStatusUseCase
import app.connection.DisconnectUseCase
import app.fips.FipsReportTask
import app.graphics.GraphicsUpdater
import app.remotedesktop.RemoteDesktopViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    // it is the parameters holder from the caller, passed on so that call-site parameters reach
    // the built object.
    factory { startSessionDefinition(it) }
    factory { getSessionDefinition(it) }
    factory { connectDefinition(it) }
    factory { DisconnectUseCase(get()) }
    factory { GraphicsUpdater(get()) }
    factory { AttachmentViewModel(get(), get()) }
    factory { GetAgentStatusUseCase(get(), get()) }
    // androidContext() needs the Android context registered when Koin starts, or resolution
    // throws.
    factory { FipsReportTask(get(), androidContext()) }
    // The remote-desktop screen's view model, over the steps above and the engine's event buses.
    viewModel {
        RemoteDesktopViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
