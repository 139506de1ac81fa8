/*
 * Builds AzureSubscriptions from the SoapObject given to parse, with no processing before the
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.azure.AzureSubscriptions
import org.ksoap2.serialization.SoapObject

class AzureSubscriptionsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AzureSubscriptions(soapObject)
    }
}
