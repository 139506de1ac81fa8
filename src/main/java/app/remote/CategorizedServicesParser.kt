/*
 * Wraps a SOAP result in CategorizedServices; the parse override only forwards the SoapObject to
 * the constructor.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.CategorizedServices
import org.ksoap2.serialization.SoapObject

class CategorizedServicesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return CategorizedServices(soapObject)
    }
}
