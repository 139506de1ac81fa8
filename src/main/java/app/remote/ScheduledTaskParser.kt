/*
 * Builds a ScheduledTask from the SoapObject passed to parse, adding nothing beyond that
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.scheduled.ScheduledTask
import org.ksoap2.serialization.SoapObject

class ScheduledTaskParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return ScheduledTask(soapObject)
    }
}
