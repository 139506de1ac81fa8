/*
 * Holds the settings of one receive connector, filled from a SOAP result object and then read and
 * edited through getters and setters. The constructor pulls every value by property name through
 * KSoapUtil helpers: text with getString, flags with getBoolean and counts with getInt. Timeouts
 * and the maximum message size are kept as text, so their units and format are whatever the
 * service sent.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ExchangeReceiveConnector implements Serializable {

	/**
	 * Fixed stream id: changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -1003577218336945571L;

	private String identity;

	private String name;
	private boolean enabled;
	/**
	 * maxInboundConnection, maxInboundConnectionPerSource, maxLogonFailures and messageRateLimit
	 * are the only numeric settings; each comes from KSoapUtil.getInt.
	 */
	private int maxInboundConnection;

	private boolean requireTLS;
	/**
	 * Timeout values stay as strings and pass through unchanged, so comparing or validating them
	 * needs parsing by whoever uses them.
	 */
	private String connectionInactivityTimeout;
	private String connectionTimeout;
	private int maxInboundConnectionPerSource;

	private int maxLogonFailures;
	private int messageRateLimit;

	private String comment;

	private String maxMessageSize;

	public ExchangeReceiveConnector(final SoapObject item) {
		// A null item is rejected before any helper is called.
		if (item == null) {
			throw new RuntimeException("Invalid item received as Exchange Receive Connector");
		}

		// Each assignment reads one property on its own, so the order of these lines carries no
		// meaning.
		identity = KSoapUtil.getString(item, "Identity");
		name = KSoapUtil.getString(item, "Name");
		connectionInactivityTimeout = KSoapUtil.getString(item, "ConnectionInactivityTimeout");
		connectionTimeout = KSoapUtil.getString(item, "ConnectionTimeout");
		enabled = KSoapUtil.getBoolean(item, "Enabled");
		maxInboundConnection = KSoapUtil.getInt(item, "MaxInboundConnection");
		maxInboundConnectionPerSource = KSoapUtil.getInt(item, "MaxInboundConnectionPerSource");
		maxLogonFailures = KSoapUtil.getInt(item, "MaxLogonFailures");
		maxMessageSize = KSoapUtil.getString(item, "MaxMessageSize");
		messageRateLimit = KSoapUtil.getInt(item, "MessageRateLimit");
		requireTLS = KSoapUtil.getBoolean(item, "RequireTLS");
		comment = KSoapUtil.getString(item, "Comment");
	}

	public String getComment() {
		return comment;
	}

	public String getConnectionInactivityTimeout() {
		return connectionInactivityTimeout;
	}

	public String getConnectionTimeout() {
		return connectionTimeout;
	}

	public String getIdentity() {
		return identity;
	}

	public int getMaxInboundConnection() {
		return maxInboundConnection;
	}

	public int getMaxInboundConnectionPerSource() {
		return maxInboundConnectionPerSource;
	}

	public int getMaxLogonFailures() {
		return maxLogonFailures;
	}

	public String getMaxMessageSize() {
		return maxMessageSize;
	}

	public int getMessageRateLimit() {
		return messageRateLimit;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isRequireTLS() {
		return requireTLS;
	}

	/**
	 * Setters only assign the field; none checks the value or sends it anywhere.
	 */
	public void setComment(final String comment) {
		this.comment = comment;
	}

	public void setConnectionInactivityTimeout(final String connectionInactivityTimeout) {
		this.connectionInactivityTimeout = connectionInactivityTimeout;
	}

	public void setConnectionTimeout(final String connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public void setIdentity(final String identity) {
		this.identity = identity;
	}

	public void setMaxInboundConnection(final int maxInboundConnection) {
		this.maxInboundConnection = maxInboundConnection;
	}

	public void setMaxInboundConnectionPerSource(final int maxInboundConnectionPerSource) {
		this.maxInboundConnectionPerSource = maxInboundConnectionPerSource;
	}

	public void setMaxLogonFailures(final int maxLogonFailures) {
		this.maxLogonFailures = maxLogonFailures;
	}

	public void setMaxMessageSize(final String maxMessageSize) {
		this.maxMessageSize = maxMessageSize;
	}

	public void setMessageRateLimit(final int messageRateLimit) {
		this.messageRateLimit = messageRateLimit;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setRequireTLS(final boolean requireTLS) {
		this.requireTLS = requireTLS;
	}
}
