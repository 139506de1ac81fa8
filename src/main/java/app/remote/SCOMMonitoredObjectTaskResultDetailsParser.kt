/*
 * Passes the SoapObject to the SCOMMonitoredObjectTaskResultDetails constructor and returns the
 * result, with no checks in this parser.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scom.SCOMMonitoredObjectTaskResultDetails
import org.ksoap2.serialization.SoapObject

class SCOMMonitoredObjectTaskResultDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SCOMMonitoredObjectTaskResultDetails(soapObject)
    }
}
