/*
 * Koin module of single definitions, each created on first request and then shared by every later
 * get(). The publisher and the subscriptions both come from the one shared PayloadManagerHolder.
 */
package di.singletons

import reporting.FipsErrorReporter
import app.socket.FipsErrorReporterImpl
import com.welnenia.android.presentation.ActiveSessionCallbacks
import connection.RdpCallbacks
import event.payload.PayloadManagerHolder
import event.payload.PayloadPublisher
import event.payload.PayloadSubscriptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import rdp.RdpInit
import rdp.client.RdpClient
import rdp.client.RdpInput
import rdp.client.RdpSession

val singletonModule: Module = module {
    // Bound under the interface type, so callers must request FipsErrorReporter and not the
    // implementation class.
    single<FipsErrorReporter> { FipsErrorReporterImpl() }
    // The remote-desktop engine's setup, its one client and the bus of its session events.
    single { RdpInit() }
    single { PayloadManagerHolder() }
    single<PayloadPublisher> { get<PayloadManagerHolder>().getPublisher() }
    single<PayloadSubscriptions> { get<PayloadManagerHolder>().getManagerInstance() }
    single<RdpCallbacks> { ActiveSessionCallbacks(androidContext()) }
    // binds makes this same RdpClient instance resolvable as RdpSession and RdpInput too.
    single { RdpClient(get(), get(), androidContext()) } binds arrayOf(RdpSession::class, RdpInput::class)
}
