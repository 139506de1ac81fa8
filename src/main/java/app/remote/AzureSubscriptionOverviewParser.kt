package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.azure.AzureSubscriptionOverview
import app.soap.SoapObject

/**
 * Builds AzureSubscriptionOverview straight from the SOAP object; this parser adds no checks.
 */
class AzureSubscriptionOverviewParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AzureSubscriptionOverview(soapObject)
    }
}
