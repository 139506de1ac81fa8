/*
 * Wraps a SOAP response that lists send connectors, turning each element
 * KSoapUtil.getSoapProperties returns under SendConnectors into an ExchangeSendConnector, in
 * order. Unlike the receive-connector wrapper, it reads no server name.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeSendConnectors implements Serializable {

	private static final long serialVersionUID = -3131042751907413355L;
	private ArrayList<ExchangeSendConnector> sendConnectors = new ArrayList<ExchangeSendConnector>();

	public ExchangeSendConnectors(final SoapObject response) {
		if (response == null) {
			throw new RuntimeException("Invalid item received as Exchange Send Connectors");
		}

		final ArrayList<SoapObject> conns = KSoapUtil.getSoapProperties(response, "SendConnectors");
		for (final SoapObject obj : conns) {
			sendConnectors.add(new ExchangeSendConnector(obj));
		}

	}

	/**
	 * Returns the live list; setSendConnectors replaces it with the given reference, not a copy.
	 */
	public ArrayList<ExchangeSendConnector> getSendConnectors() {
		return sendConnectors;
	}

	public void setSendConnectors(final ArrayList<ExchangeSendConnector> sendConnectors) {
		this.sendConnectors = sendConnectors;
	}
}
