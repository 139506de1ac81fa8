/*
 * Builds an AmazonRegions value from the given SoapObject, adding nothing beyond that constructor
 * call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.amazon.AmazonRegions
import org.ksoap2.serialization.SoapObject

class AmazonRegionsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AmazonRegions(soapObject)
    }
}
