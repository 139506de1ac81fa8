/*
 * Result parser that returns an AvailablePrinters built directly from the SoapObject passed to
 * parse.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.printer.AvailablePrinters
import org.ksoap2.serialization.SoapObject

class AvailablePrintersParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AvailablePrinters(soapObject)
    }
}
