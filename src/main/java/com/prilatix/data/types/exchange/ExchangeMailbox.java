/*
 * Reads one Exchange mailbox from a SOAP object directly, without KSoapUtil. For each named
 * property it checks that the property exists and takes the value only if it is a SoapPrimitive.
 * String properties are converted with toString, and the one flag is converted with
 * Boolean.parseBoolean.
 */
package com.prilatix.data.types.exchange;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class ExchangeMailbox implements Serializable {
	private static final long serialVersionUID = 4825241031401718968L;
	
	/**
	 * These fields have no initial value, so each one stays null when its property is missing or
	 * not a primitive.
	 */
	public String Identity, Name, Alias, DatabaseName, ServerName, UserPrincipalName, ProhibitSendQuota;
	/**
	 * Stays false unless a primitive value is present and parses as true.
	 */
	public boolean HiddenFromAddressListsEnabled;
	
	public ExchangeMailbox(SoapObject soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item received as Exchange Mailbox");
		}
		
		if (soapObject.hasProperty("Identity")) {
			Object identity = soapObject.getProperty("Identity");
			// Only primitive values are accepted; a nested SoapObject under this name is ignored
			// and Identity stays null.
			if (identity != null && identity instanceof SoapPrimitive) {
				this.Identity = identity.toString();
			}
		}
		
		if (soapObject.hasProperty("Name")) {
			Object name = soapObject.getProperty("Name");
			if (name != null && name instanceof SoapPrimitive) {
				this.Name = name.toString();
			}
		}
		
		if (soapObject.hasProperty("Alias")) {
			Object alias = soapObject.getProperty("Alias");
			if (alias != null && alias instanceof SoapPrimitive) {
				this.Alias = alias.toString();
			}
		}
		
		if (soapObject.hasProperty("DatabaseName")) {
			Object databaseName = soapObject.getProperty("DatabaseName");
			if (databaseName != null && databaseName instanceof SoapPrimitive) {
				this.DatabaseName = databaseName.toString();
			}
		}
		
		if (soapObject.hasProperty("ServerName")) {
			Object serverName = soapObject.getProperty("ServerName");
			if (serverName != null && serverName instanceof SoapPrimitive) {
				this.ServerName = serverName.toString();
			}
		}
		
		if (soapObject.hasProperty("UserPrincipalName")) {
			Object userPrincipalName = soapObject.getProperty("UserPrincipalName");
			if (userPrincipalName != null && userPrincipalName instanceof SoapPrimitive) {
				this.UserPrincipalName = userPrincipalName.toString();
			}
		}
		
		// The quota is kept as the text received; nothing here converts it into a number.
		if (soapObject.hasProperty("ProhibitSendQuota")) {
			Object prohibitSendQuota = soapObject.getProperty("ProhibitSendQuota");
			if (prohibitSendQuota != null && prohibitSendQuota instanceof SoapPrimitive) {
				this.ProhibitSendQuota = prohibitSendQuota.toString();
			}
		}
		
		if (soapObject.hasProperty("HiddenFromAddressListsEnabled")) {
			Object hiddenFromAddressListsEnabled = soapObject.getProperty("HiddenFromAddressListsEnabled");
			if (hiddenFromAddressListsEnabled != null && hiddenFromAddressListsEnabled instanceof SoapPrimitive) {
				// parseBoolean ignores case and accepts only the word true: "True" or "TRUE" gives
				// true, while "1" or "yes" gives false.
				this.HiddenFromAddressListsEnabled = Boolean.parseBoolean(hiddenFromAddressListsEnabled.toString());
			}
		}
	}
}
