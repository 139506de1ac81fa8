package app.remote

import com.prilatix.data.types.iis.IISAplicationPool
import soap.SoapNode

/**
 * Turns each SOAP result node into an IISAplicationPool for the client.
 */
internal class IisAppPoolFactory : ComputerMonitorClient.BaseResultParser() {
    override fun parse(soapObject: SoapNode): Any = IISAplicationPool(soapObject)
}
