/*
 * Wraps a SOAP response that lists servers. It keeps the ConnectionServerVersion text and builds
 * one ExchangeServer for each element KSoapUtil.getSoapProperties returns under Servers, so any
 * server whose role text fails to match aborts the whole list.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeServers implements Serializable {
	private static final long serialVersionUID = -7277001130048271796L;

	private ArrayList<ExchangeServer> servers = new ArrayList<ExchangeServer>();
	private String connectionServerVersion;
	
	public ExchangeServers(final SoapObject response) {
		if (response == null) {
			throw new RuntimeException("Invalid item received as Exchange Servers");
		}
		
		connectionServerVersion = KSoapUtil.getString(response, "ConnectionServerVersion");
		
		final ArrayList<SoapObject> serversProperties = KSoapUtil.getSoapProperties(response, "Servers");
		for (final SoapObject obj : serversProperties) {
			servers.add(new ExchangeServer(obj));
		}
		
	}

	public String getConnectionServerVersion() {
		return connectionServerVersion;
	}
	
	/**
	 * Returns the live list; setServers stores the given list reference without copying, so later
	 * changes by the caller show up here.
	 */
	public ArrayList<ExchangeServer> getServers() {
		return servers;
	}

	public void setConnectionServerVersion(final String connectionServerVersion) {
		this.connectionServerVersion = connectionServerVersion;
	}

	public void setServers(final ArrayList<ExchangeServer> servers) {
		this.servers = servers;
	}
}
