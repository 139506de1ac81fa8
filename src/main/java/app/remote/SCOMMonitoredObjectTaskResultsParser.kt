/*
 * Result parser that turns the SoapObject into SCOMMonitoredObjectTaskResults, adding nothing
 * beyond that single constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResults
import org.ksoap2.serialization.SoapObject

class SCOMMonitoredObjectTaskResultsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SCOMMonitoredObjectTaskResults(soapObject)
    }
}
