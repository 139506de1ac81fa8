/*
 * Result parser for ComputerMonitorClient that builds an IISAplicationPool by handing the SOAP
 * object to its constructor.
 */
package app.remote

import com.prilatix.data.types.iis.IISAplicationPool
import org.ksoap2.serialization.SoapObject

internal class IisAppPoolFactory : ComputerMonitorClient.BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any = IISAplicationPool(soapObject)
}
