package di.singletons

import reporting.ApiClient
import app.socket.FipsErrorReporterImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val singletonModule: Module = module {
    // One instance is shared app-wide, resolvable only by the FipsErrorReporter type.
    single<ApiClient> { FipsErrorReporterImpl() }
}
