/*
 * SOAP transport for a url and port. Its service connection is a CurlServiceConnection built from
 * the url, replacing the transport's default connection.
 */
package app.remote

import com.prilatix.network.CurlServiceConnection
import org.ksoap2.transport.HttpTransportSE
import org.ksoap2.transport.ServiceConnection

class CurlConnectionProvider(url: String, port: Int) : HttpTransportSE(url, port) {
    override fun getServiceConnection(): ServiceConnection = CurlServiceConnection(url)
}
