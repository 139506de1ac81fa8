package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.amazon.AmazonRegions
import app.soap.SoapObject

/**
 * Builds AmazonRegions straight from the SOAP object; this parser adds no checks.
 */
class AmazonRegionsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AmazonRegions(soapObject)
    }
}
