package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.exchange.ExchangeDatabases
import app.soap.SoapObject

/**
 * Builds ExchangeDatabases straight from the SOAP object; this parser adds no checks.
 */
class ExchangeDatabasesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return ExchangeDatabases(soapObject)
    }
}
