/*
 * Builds a PluginPage from the received SoapObject, adding nothing beyond that constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.plugin.PluginPage
import org.ksoap2.serialization.SoapObject

class PluginPageParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return PluginPage(soapObject)
    }
}
