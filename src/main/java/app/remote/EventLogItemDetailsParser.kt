/*
 * Result parser that creates EventLogItemDetails from the received SoapObject, with no processing
 * before the constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.eventlog.EventLogItemDetails
import org.ksoap2.serialization.SoapObject

class EventLogItemDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return EventLogItemDetails(soapObject)
    }
}
