/*
 * Result parser that turns the SoapObject into SCOMMonitoredObjectTaskDetails, adding nothing
 * beyond that single constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskDetails
import org.ksoap2.serialization.SoapObject

class SCOMMonitoredObjectTaskDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SCOMMonitoredObjectTaskDetails(soapObject)
    }
}
