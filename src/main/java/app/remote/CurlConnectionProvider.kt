package app.remote

import com.prilatix.network.CurlServiceConnection
import transport.ServiceTransport
import transport.TransportConnection

/**
 * Transport whose connections are CurlServiceConnection instances built from the url.
 */
class CurlConnectionProvider(url: String, port: Int) : ServiceTransport(url, port) {
    override fun createConnection(): TransportConnection = CurlServiceConnection(url)
}
