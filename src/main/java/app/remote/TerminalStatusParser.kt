/*
 * Builds a TerminalStatus from the SoapObject given to parse, adding nothing beyond that
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.sshterminal.TerminalStatus
import org.ksoap2.serialization.SoapObject

class TerminalStatusParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return TerminalStatus(soapObject)
    }
}
