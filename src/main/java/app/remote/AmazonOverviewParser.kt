/*
 * Result parser that builds an AmazonOverview from the SoapObject it receives, with no checks of
 * its own.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.amazon.AmazonOverview
import org.ksoap2.serialization.SoapObject

class AmazonOverviewParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AmazonOverview(soapObject)
    }
}
