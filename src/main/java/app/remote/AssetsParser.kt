/*
 * Wraps the received SoapObject in an Assets instance, adding nothing beyond that constructor
 * call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.asset.Assets
import org.ksoap2.serialization.SoapObject

class AssetsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return Assets(soapObject)
    }
}
