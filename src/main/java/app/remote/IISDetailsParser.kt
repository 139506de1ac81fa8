/*
 * Builds IISDetails from the SoapObject given to parse, adding nothing beyond that constructor
 * call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.iis.IISDetails
import org.ksoap2.serialization.SoapObject

class IISDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return IISDetails(soapObject)
    }
}
