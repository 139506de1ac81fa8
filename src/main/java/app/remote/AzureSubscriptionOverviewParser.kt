/*
 * Result parser that turns the SoapObject into an AzureSubscriptionOverview, adding nothing beyond
 * that constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.azure.AzureSubscriptionOverview
import org.ksoap2.serialization.SoapObject

class AzureSubscriptionOverviewParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AzureSubscriptionOverview(soapObject)
    }
}
