/*
 * Maps a SOAP result to AmazonVirtualMachineInstances by constructing it from the SoapObject, with
 * no parsing logic in this class.
 */
package app.remote

import app.remote.ComputerMonitorClient.BaseResultParser
import com.prilatix.data.types.amazon.AmazonVirtualMachineInstances
import org.ksoap2.serialization.SoapObject

class AmazonVirtualMachineInstancesParser : BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any {
        return AmazonVirtualMachineInstances(soapObject)
    }
}
