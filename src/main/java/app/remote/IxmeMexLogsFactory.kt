package app.remote

import com.prilatix.data.types.sql.SqlServerAgentLogsData
import soap.SoapNode

/**
 * Builds SqlServerAgentLogsData from the SOAP result node it is given.
 */
internal class IxmeMexLogsFactory : ComputerMonitorClient.BaseResultParser() {
    override fun parse(soapObject: SoapNode): Any = SqlServerAgentLogsData(soapObject)
}
