package com.prilatix.data.types.exchange;

/**
 * One constant per changeable connector setting, matching a setter of ExchangeReceiveConnector.
 */
public enum ExchangeReceiveConnectorCommand {
	SetConnectionInactivityTimeout,
	SetConnectionTimeout,
	SetEnabled,
	SetMaxInboundConnection,
	SetMaxInboundConnectionPerSource,
	SetMaxLogonFailures,
	SetMaxMessageSize,
	SetMessageRateLimit,
	SetRequireTLS
}
