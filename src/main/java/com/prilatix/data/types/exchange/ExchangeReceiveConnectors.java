/*
 * Wraps a SOAP response that lists a server's receive connectors. It keeps the Server text and
 * builds one ExchangeReceiveConnector for each element that KSoapUtil.getSoapProperties returns
 * under ReceiveConnectors. If any element's constructor throws, the exception escapes and no
 * object is built.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeReceiveConnectors implements Serializable {

	private static final long serialVersionUID = -3640293364433323600L;
	private String server;
	private ArrayList<ExchangeReceiveConnector> receiveConnectors = new ArrayList<ExchangeReceiveConnector>();

	public ExchangeReceiveConnectors(final SoapObject response) {
		if (response == null) {
			throw new RuntimeException("Invalid item received as Exchange Receive Connectors");
		}

		server = KSoapUtil.getString(response, "Server");

		final ArrayList<SoapObject> conns = KSoapUtil.getSoapProperties(response, "ReceiveConnectors");
		for (final SoapObject obj : conns) {
			receiveConnectors.add(new ExchangeReceiveConnector(obj));
		}
	}

	/**
	 * Returns the live list, so changes made by the caller alter this object; setReceiveConnectors
	 * likewise stores the given list without copying it.
	 */
	public ArrayList<ExchangeReceiveConnector> getReceiveConnectors() {
		return receiveConnectors;
	}

	public String getServer() {
		return server;
	}

	public void setReceiveConnectors(final ArrayList<ExchangeReceiveConnector> receiveConnectors) {
		this.receiveConnectors = receiveConnectors;
	}

	public void setServer(final String server) {
		this.server = server;
	}
}
