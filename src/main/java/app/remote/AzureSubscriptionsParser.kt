package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.azure.AzureSubscriptions
import app.soap.SoapObject

/**
 * Builds AzureSubscriptions straight from the SOAP object; this parser adds no checks.
 */
class AzureSubscriptionsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AzureSubscriptions(soapObject)
    }
}
