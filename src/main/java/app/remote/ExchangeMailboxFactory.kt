/*
 * Result parser for ComputerMonitorClient that builds an ExchangeMailbox by handing the SOAP
 * object to its constructor.
 */
package app.remote

import com.prilatix.data.types.exchange.ExchangeMailbox
import org.ksoap2.serialization.SoapObject

internal class ExchangeMailboxFactory : ComputerMonitorClient.BaseResultParser() {
    override fun parse(soapObject: SoapObject): Any = ExchangeMailbox(soapObject)
}
