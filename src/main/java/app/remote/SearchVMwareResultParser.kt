/*
 * Builds a SearchVMwareResult from the SoapObject passed to parse, adding nothing beyond that
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.vmware.SearchVMwareResult
import org.ksoap2.serialization.SoapObject

class SearchVMwareResultParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return SearchVMwareResult(soapObject)
    }
}
