/*
 * Gives code outside Koin two dependencies from the global Koin container, resolving each on first
 * use and then caching it.
 */
package app.di2

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import com.prilatix.data.types.rd.AppModuleRepository
import rdp.client.RdpSession

class AppDiHelper : KoinComponent {

    /**
     * Resolves from GlobalContext, so Koin must be started before any lazy value is first read, or
     * the lookup throws.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    private val lazy: Lazy<AppModuleRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get(AppModuleRepository::class, null)
        }

    private val modelLazy: Lazy<RdpSession> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get(RdpSession::class, null)
        }

    fun clearDi2() = lazy.value.clearDi()

    fun initDi2() = lazy.value.initDi()

    fun getModelValue() = modelLazy.value.getPwdVersion()
}
