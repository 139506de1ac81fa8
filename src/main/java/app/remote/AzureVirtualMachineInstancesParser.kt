package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.azure.AzureVirtualMachineInstances
import app.soap.SoapObject

/**
 * Builds AzureVirtualMachineInstances straight from the SOAP object; this parser adds no checks.
 */
class AzureVirtualMachineInstancesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AzureVirtualMachineInstances(soapObject)
    }
}
