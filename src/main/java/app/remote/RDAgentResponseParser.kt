/*
 * Converts the SoapObject with the toRDAgentResponse extension function instead of a constructor
 * and returns its result as non-null Any.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.rd.toRDAgentResponse
import org.ksoap2.serialization.SoapObject

class RDAgentResponseParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return soapObject.toRDAgentResponse()
    }
}
