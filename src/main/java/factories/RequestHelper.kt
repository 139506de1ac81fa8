package factories

import org.koin.core.module.Module

/** The Koin modules of the remote-desktop and agent factories, started beside AppModules. */
object RequestHelper {
    @JvmStatic
    fun getModules(): List<Module> = listOf(di.factories.appModule)
}
