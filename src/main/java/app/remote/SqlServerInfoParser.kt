package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.sql.SqlServerInfo
import app.soap.SoapObject

/**
 * Builds SqlServerInfo straight from the SOAP object; this parser adds no checks.
 */
class SqlServerInfoParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SqlServerInfo(soapObject)
    }
}
