/*
 * Produces AzureVirtualMachineInstances from a SOAP result by passing the SoapObject to its
 * constructor, with no logic of its own.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.azure.AzureVirtualMachineInstances
import org.ksoap2.serialization.SoapObject

class AzureVirtualMachineInstancesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AzureVirtualMachineInstances(soapObject)
    }
}
