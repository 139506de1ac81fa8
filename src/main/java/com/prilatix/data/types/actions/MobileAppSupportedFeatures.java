/*
 * Decodes a positional flag string into seven booleans, one for each character index from 0 to 6,
 * where only the character '1' means true. A null or short string leaves the missing positions
 * false, and characters after index 6 are ignored. The no-argument constructor sets all seven to
 * false.
 */
package com.prilatix.data.types.actions;

import java.io.Serializable;

public class MobileAppSupportedFeatures implements Serializable
{
	public final boolean supportsTicketing;
	public final boolean ticketingDeleteTicket;
	public final boolean ticketingEditTicketMessage;
	public final boolean ticketingUseAccountsLabel;
	public final boolean ticketingShowContact;
	public final boolean ticketingLogTime;
	public final boolean isAdministrator;

	public MobileAppSupportedFeatures(String value)
	{
		// Example: "1010" sets supportsTicketing and ticketingEditTicketMessage to true. Indexes 1
		// and 3 hold '0', and indexes 4 to 6 fail the length check, so every other flag is false.
		this.supportsTicketing = value != null && value.length() >= 1 && value.charAt(0) == '1';
		this.ticketingDeleteTicket = value != null && value.length() >= 2 && value.charAt(1) == '1';
		this.ticketingEditTicketMessage = value != null && value.length() >= 3 && value.charAt(2) == '1';
		this.ticketingUseAccountsLabel = value != null && value.length() >= 4 && value.charAt(3) == '1';
		this.ticketingShowContact = value != null && value.length() >= 5 && value.charAt(4) == '1';
		this.ticketingLogTime = value != null && value.length() >= 6 && value.charAt(5) == '1';
		this.isAdministrator = value != null && value.length() >= 7 && value.charAt(6) == '1';
	}

	public MobileAppSupportedFeatures() {
		this.supportsTicketing = false;
		this.ticketingDeleteTicket = false;
		this.ticketingEditTicketMessage = false;
		this.ticketingUseAccountsLabel = false;
		this.ticketingShowContact = false;
		this.ticketingLogTime = false;
		this.isAdministrator = false;
	}
}
