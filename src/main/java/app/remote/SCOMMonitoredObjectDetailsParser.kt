/*
 * Result parser that turns the SoapObject into SCOMMonitoredObjectDetails, adding nothing beyond
 * that constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scom.SCOMMonitoredObjectDetails
import org.ksoap2.serialization.SoapObject

class SCOMMonitoredObjectDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SCOMMonitoredObjectDetails(soapObject)
    }
}
