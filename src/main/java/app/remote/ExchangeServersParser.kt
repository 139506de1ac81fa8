/*
 * Wraps the SoapObject in ExchangeServers; parse only forwards it to that type's constructor.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.exchange.ExchangeServers
import org.ksoap2.serialization.SoapObject

class ExchangeServersParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return ExchangeServers(soapObject)
    }
}
