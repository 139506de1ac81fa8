/*
 * Converts a SOAP result into a DeviceSystemsOverviewResponse by giving the SoapObject to its
 * constructor, with no checks in this parser.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.devicesystemsoverview.DeviceSystemsOverviewResponse
import org.ksoap2.serialization.SoapObject

class DeviceSystemsOverviewResponseParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return DeviceSystemsOverviewResponse(soapObject)
    }
}
