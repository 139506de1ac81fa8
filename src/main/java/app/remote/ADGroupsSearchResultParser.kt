/*
 * Result parser that wraps a SOAP response in an ADGroupsSearchResult, handing the SoapObject
 * straight to its constructor.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.ad.ADGroupsSearchResult
import org.ksoap2.serialization.SoapObject

class ADGroupsSearchResultParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return ADGroupsSearchResult(soapObject)
    }
}
