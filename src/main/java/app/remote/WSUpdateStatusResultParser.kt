/*
 * Builds a WSUpdateStatusResult from the SoapObject passed to parse, adding nothing beyond that
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.wu.WSUpdateStatusResult
import org.ksoap2.serialization.SoapObject

class WSUpdateStatusResultParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return WSUpdateStatusResult(soapObject)
    }
}
