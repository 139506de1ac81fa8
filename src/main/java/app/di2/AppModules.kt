/*
 * Collects every Koin module the app starts with into one ordered list. Besides the imported
 * feature modules, it defines an inline module for event wiring and repository construction.
 */
package app.di2

import app.di.NetworkModuleHolder
import app.di.logic
import app.event.EventManagerProvider
import app.event.EventSink
import app.event.EventSubscriber
import app.feature.main.module as mainModule
import app.psa.psaModule
import app.rd.ModuleDependencies
import app.referrals.referralsModule
import di.singletons.singletonModule
import app.ticket.module as ticketModule
import app.ticket.ticketScreensModule
import app.sybefen.SybeFenModule
import categories.categoriesModule
import com.prilatix.data.types.rd.AppModuleRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ui.loginModule

object AppModules {
    val modules = listOf(
        logic,
        module {
            // One provider backs both the sink and the subscriber singletons
            val eventManagerProvider = EventManagerProvider()
            // Each single is resolved once, on first request, from the provider that is created
            // when this module is defined.
            single<EventSink> { eventManagerProvider.getEventManager() }
            single<EventSubscriber> { eventManagerProvider.getEventManager() }

            // A factory builds a new instance on every request, unlike a single.
            factory<ModuleDependencies> { ModuleDependencies() }
            factory<AppModuleRepository> {
                // androidContext needs the Android context registered when Koin starts. get
                // resolves the second constructor argument from the container by its type.
                AppModuleRepository(androidContext(), get())
            }
        },
        loginModule,
        mainModule,
        NetworkModuleHolder.module,
        ticketModule,
        ticketScreensModule,
        referralsModule,
        SybeFenModule.module,
        psaModule,
        categoriesModule,
        singletonModule
    )
}
