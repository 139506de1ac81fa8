/*
 * Holds one server's transport limits, filled from a SOAP result object and then exposed through
 * getters and setters. The constructor reads the server name and the three interval or timeout
 * values as text with KSoapUtil.getString. It reads the two connection limits and the retry count
 * through KSoapUtil.getInteger. Setters only assign fields, so edited values stay local to the
 * object.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ExchangeServerTransportLimits implements Serializable {

	/**
	 * Fixed stream id: changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1047302577150017400L;

	private String server;
	/**
	 * The connection limits and the retry count are plain ints, so they are never null; the
	 * intervals and the expiration timeout stay as server text.
	 */
	private int maxOutboundConnections;
	private int maxPerDomainOutboundConnections;
	private String messageExpirationTimeout;
	private int transientFailureRetryCount;
	private String transientFailureRetryInterval;
	private String outboundConnectionFailureRetryInterval;

	public ExchangeServerTransportLimits(final SoapObject item) {
		// A null item is rejected before any property is read.
		if (item == null) {
			throw new RuntimeException("Invalid item received as Exchange Server Transport Limits");
		}

		server = KSoapUtil.getString(item, "Server");
		// Counts here use getInteger, whereas ExchangeReceiveConnector uses getInt for its counts;
		// either way the results land in int fields.
		maxOutboundConnections = KSoapUtil.getInteger(item, "MaxOutboundConnections");
		maxPerDomainOutboundConnections = KSoapUtil.getInteger(item, "MaxPerDomainOutboundConnections");
		messageExpirationTimeout = KSoapUtil.getString(item, "MessageExpirationTimeout");
		transientFailureRetryCount = KSoapUtil.getInteger(item, "TransientFailureRetryCount");
		transientFailureRetryInterval = KSoapUtil.getString(item, "TransientFailureRetryInterval");
		outboundConnectionFailureRetryInterval = KSoapUtil.getString(item, "OutboundConnectionFailureRetryInterval");
	}

	public int getMaxOutboundConnections() {
		return maxOutboundConnections;
	}

	public int getMaxPerDomainOutboundConnections() {
		return maxPerDomainOutboundConnections;
	}

	public String getMessageExpirationTimeout() {
		return messageExpirationTimeout;
	}

	public String getOutboundConnectionFailureRetryInterval() {
		return outboundConnectionFailureRetryInterval;
	}

	public String getServer() {
		return server;
	}

	public int getTransientFailureRetryCount() {
		return transientFailureRetryCount;
	}

	public String getTransientFailureRetryInterval() {
		return transientFailureRetryInterval;
	}

	/**
	 * No range check: zero, negative or very large counts are stored as given.
	 */
	public void setMaxOutboundConnections(final int maxOutboundConnections) {
		this.maxOutboundConnections = maxOutboundConnections;
	}

	public void setMaxPerDomainOutboundConnections(final int maxPerDomainOutboundConnections) {
		this.maxPerDomainOutboundConnections = maxPerDomainOutboundConnections;
	}

	public void setMessageExpirationTimeout(final String messageExpirationTimeout) {
		this.messageExpirationTimeout = messageExpirationTimeout;
	}

	public void setOutboundConnectionFailureRetryInterval(final String outboundConnectionFailureRetryInterval) {
		this.outboundConnectionFailureRetryInterval = outboundConnectionFailureRetryInterval;
	}

	public void setServer(final String server) {
		this.server = server;
	}

	public void setTransientFailureRetryCount(final int transientFailureRetryCount) {
		this.transientFailureRetryCount = transientFailureRetryCount;
	}

	public void setTransientFailureRetryInterval(final String transientFailureRetryInterval) {
		this.transientFailureRetryInterval = transientFailureRetryInterval;
	}
}
