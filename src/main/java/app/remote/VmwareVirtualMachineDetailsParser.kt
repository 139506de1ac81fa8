/*
 * Builds VmwareVirtualMachineDetails from the SoapObject passed to parse, adding nothing beyond
 * that single constructor call.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.vmware.VmwareVirtualMachineDetails
import org.ksoap2.serialization.SoapObject

class VmwareVirtualMachineDetailsParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return VmwareVirtualMachineDetails(soapObject)
    }
}
