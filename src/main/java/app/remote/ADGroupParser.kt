/*
 * Turns a SOAP result into an ADGroup by passing the whole SoapObject to its constructor.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.ad.ADGroup
import org.ksoap2.serialization.SoapObject

class ADGroupParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return ADGroup(soapObject)
    }
}
