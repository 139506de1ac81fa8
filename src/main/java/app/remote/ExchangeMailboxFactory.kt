package app.remote

import com.prilatix.data.types.exchange.ExchangeMailbox
import soap.SoapNode

/**
 * Turns each SOAP result node into an ExchangeMailbox for the client.
 */
internal class ExchangeMailboxFactory : ComputerMonitorClient.BaseResultParser() {
    override fun parse(soapObject: SoapNode): Any = ExchangeMailbox(soapObject)
}
