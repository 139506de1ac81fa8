/*
 * Builds VirtualMachineDetails from the SoapObject passed to parse, adding nothing beyond that
 * constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.vm.VirtualMachineDetails
import org.ksoap2.serialization.SoapObject

class VirtualMachineDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return VirtualMachineDetails(soapObject)
    }
}
