/*
 * Builds RunningProcesses from the SoapObject given to parse, with no processing before the
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.process.RunningProcesses
import org.ksoap2.serialization.SoapObject

class RunningProcessesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return RunningProcesses(soapObject)
    }
}
