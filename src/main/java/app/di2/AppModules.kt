package app.di2

import app.di.NetworkModuleHolder
import app.di.UrlScopes
import app.event.EventManagerProvider
import app.event.EventSink
import app.event.EventSubscriber
import app.feature.main.MainModuleHolder
import app.psa.PsaModulesHolder
import app.rd.ModuleDependencies
import app.referrals.ReferralsModule
import di.singletons.SingletonModules
import app.ticket.AppDiModule
import app.ticket.TicketModuleHolder
import app.sybefen.SybeFenModule
import com.prilatix.data.types.rd.AppModuleRepository
import com.prilatix.mvvm.core.ui.util.ModuleUtils
import ui.LoginModules

object AppModules {
    /**
     * The list is built once, on first access to AppModules.
     */
    val modules = listOf(
        UrlScopes.getUrlScopeModule(),
        ModuleUtils.createModule {
            // One provider backs both the sink and the subscriber singletons
            val eventManagerProvider = EventManagerProvider()
            // The provider is created once when this module is built, not on each lookup.
            single<EventSink> { eventManagerProvider.provideSink() }
            single<EventSubscriber> { eventManagerProvider.provideSubscriber() }

            factory<ModuleDependencies> { ModuleDependencies() }
            // Each request builds a new repository, with its second argument resolved from the
            // same container.
            factory<AppModuleRepository> {
                AppModuleRepository(kp.d_2.a(this), get())
            }
        },
        LoginModules.getLoginModule(),
        MainModuleHolder.getMainModule(),
        NetworkModuleHolder.getModule(),
        TicketModuleHolder.getModule(),
        ReferralsModule.getModule(),
        AppDiModule.getModule(),
        SybeFenModule.getModule(),
        PsaModulesHolder.getPsaModule(),
        SingletonModules.getModule()
    )
}
