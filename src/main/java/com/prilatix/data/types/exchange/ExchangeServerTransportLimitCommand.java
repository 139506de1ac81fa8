/*
 * Names six transport-limit settings, each matching one settable field of
 * ExchangeServerTransportLimits other than server.
 */
package com.prilatix.data.types.exchange;

public enum ExchangeServerTransportLimitCommand {
	SetMaxOutboundConnections,
	SetMaxPerDomainOutboundConnections,
	SetMessageExpirationTimeout,
	SetTransientFailureRetryCount,
	SetTransientFailureRetryInterval,
	SetOutboundConnectionFailureRetryInterval
}
