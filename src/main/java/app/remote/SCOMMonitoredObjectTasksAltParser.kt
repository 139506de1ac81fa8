/*
 * Builds SCOMMonitoredObjectTasks from the SoapObject in the same way as
 * SCOMMonitoredObjectTasksParser.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scom.SCOMMonitoredObjectTasks
import org.ksoap2.serialization.SoapObject

class SCOMMonitoredObjectTasksAltParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SCOMMonitoredObjectTasks(soapObject)
    }
}
