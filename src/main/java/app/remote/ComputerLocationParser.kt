/*
 * Builds a ComputerLocation from the SoapObject given to parse, with no processing before the
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.computer.ComputerLocation
import org.ksoap2.serialization.SoapObject

class ComputerLocationParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return ComputerLocation(soapObject)
    }
}
