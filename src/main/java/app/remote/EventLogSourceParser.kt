/*
 * Result parser that creates an EventLogSource from the received SoapObject, adding nothing beyond
 * that constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.eventlog.EventLogSource
import org.ksoap2.serialization.SoapObject

class EventLogSourceParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return EventLogSource(soapObject)
    }
}
