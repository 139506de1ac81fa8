package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstances
import app.soap.SoapObject

/**
 * Builds AmazonVirtualMachineInstances straight from the SOAP object; this parser adds no checks.
 */
class AmazonVirtualMachineInstancesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AmazonVirtualMachineInstances(soapObject)
    }
}
