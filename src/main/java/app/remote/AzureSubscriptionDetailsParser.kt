/*
 * Result parser that turns the SoapObject into AzureSubscriptionDetails, adding nothing beyond
 * that constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.azure.AzureSubscriptionDetails
import org.ksoap2.serialization.SoapObject

class AzureSubscriptionDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AzureSubscriptionDetails(soapObject)
    }
}
