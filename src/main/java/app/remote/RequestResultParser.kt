/*
 * Wraps the SoapObject in a RequestResult; parse only forwards it to that constructor.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.RequestResult
import org.ksoap2.serialization.SoapObject

class RequestResultParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return RequestResult(soapObject)
    }
}
