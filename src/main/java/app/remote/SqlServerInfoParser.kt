/*
 * Builds SqlServerInfo from the SoapObject given to parse, adding nothing beyond that constructor
 * call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.sql.SqlServerInfo
import org.ksoap2.serialization.SoapObject

class SqlServerInfoParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SqlServerInfo(soapObject)
    }
}
