/*
 * Wraps the SoapObject in a Service, adding nothing beyond that constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.Service
import org.ksoap2.serialization.SoapObject

class ServiceParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return Service(soapObject)
    }
}
