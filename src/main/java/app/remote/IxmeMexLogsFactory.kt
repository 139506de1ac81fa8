/*
 * Result parser for ComputerMonitorClient that builds SqlServerAgentLogsData by handing the SOAP
 * object to its constructor.
 */
package app.remote

import com.prilatix.data.types.sql.SqlServerAgentLogsData
import org.ksoap2.serialization.SoapObject

internal class IxmeMexLogsFactory : ComputerMonitorClient.BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any = SqlServerAgentLogsData(soapObject)
}
