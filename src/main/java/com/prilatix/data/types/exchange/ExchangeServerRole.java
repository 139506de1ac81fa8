/*
 * Server roles, each carrying an int text id in textId; constant names must match incoming role
 * text exactly, since ExchangeServer looks them up with valueOf.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.R;

public enum ExchangeServerRole {
	MAILBOX(R.string.mailbox),
	CLIENTACCESS(R.string.client_access),
	HUBTRANSPORT(R.string.hub_transport),
	UNIFIEDMESSAGING(R.string.unified_messaging),
	EDGE(R.string.edge);
	
	public final int textId;
	
	ExchangeServerRole(final int textId) {
		this.textId = textId;
	}
}
