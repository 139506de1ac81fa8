/*
 * Builds SqlServerLogsData from the SoapObject given to parse, adding nothing beyond that
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.sql.SqlServerLogsData
import org.ksoap2.serialization.SoapObject

class SqlServerLogsDataParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SqlServerLogsData(soapObject)
    }
}
