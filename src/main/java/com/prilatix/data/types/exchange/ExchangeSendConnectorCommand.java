/*
 * Names the three settings that can be targeted for a send connector.
 */
package com.prilatix.data.types.exchange;

public enum ExchangeSendConnectorCommand {
	SetEnabled,
	SetRequireTls,
	SetMaxMessageSize
}
