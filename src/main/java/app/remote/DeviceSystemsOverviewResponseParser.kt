package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.devicesystemsoverview.DeviceSystemsOverviewResponse
import app.soap.SoapObject

/**
 * Builds DeviceSystemsOverviewResponse straight from the SOAP object; this parser adds no checks.
 */
class DeviceSystemsOverviewResponseParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return DeviceSystemsOverviewResponse(soapObject)
    }
}
