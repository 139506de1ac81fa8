/*
 * Names eight mailbox protocols, each paired with mixed-case text that matches the start of a flag
 * field in ExchangeMailboxProtocolsResult, for example "Pop" for PopEnabled.
 */
package com.prilatix.data.types.exchange;

public enum ExchangeMailboxProtocol {

	OWA("OWA"), ECP("ECP"), EMWS("Emws"), POP("Pop"), IMAP("Imap"), MAPI("MAPI"), EWS("Ews"), ACTIVESYNC("ActiveSync");

	public String name;
	
	private ExchangeMailboxProtocol(String name) {
		this.name = name;
	}
}
