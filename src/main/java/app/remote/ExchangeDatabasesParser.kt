/*
 * Wraps the SoapObject in ExchangeDatabases; parse only forwards it to that type's constructor.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.exchange.ExchangeDatabases
import org.ksoap2.serialization.SoapObject

class ExchangeDatabasesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return ExchangeDatabases(soapObject)
    }
}
