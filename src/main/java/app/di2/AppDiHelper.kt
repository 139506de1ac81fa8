package app.di2

import cm.v0_2
import com.prilatix.data.types.rd.AppModuleRepository
import rdp.client.RdpSession

class AppDiHelper : pp.a_2 {

    override fun b(): v0_2 = qp.a_2.a.a()

    /**
     * Resolved once on first use; SYNCHRONIZED stops concurrent first calls from resolving twice.
     */
    private val lazy: Lazy<AppModuleRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            b().g().d().c(AppModuleRepository::class, null)
        }

    private val modelLazy: Lazy<RdpSession> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            b().g().d().c(RdpSession::class, null)
        }

    /**
     * Both calls go to the one cached repository.
     */
    fun clearDi2() = lazy.value.clearDi()

    fun initDi2() = lazy.value.initDi()

    fun getModelValue() = modelLazy.value.getPwdVersion()
}
