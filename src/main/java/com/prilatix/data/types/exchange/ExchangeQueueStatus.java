package com.prilatix.data.types.exchange;

/**
 * Names must equal the server's StatusCode text, because ExchangeQueue parses it with valueOf.
 */
public enum ExchangeQueueStatus {
	ACTIVE,
	READY,
	RETRY,
	SUSPENDED
}
