/*
 * Builds a VirtualMachine from the SoapObject passed to parse, adding nothing beyond that
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.vm.VirtualMachine
import org.ksoap2.serialization.SoapObject

class VirtualMachineParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return VirtualMachine(soapObject)
    }
}
