package com.prilatix.data.types.exchange;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class ExchangeMailbox implements Serializable {
	private static final long serialVersionUID = 4825241031401718968L;
	
	public String Identity, Name, Alias, DatabaseName, ServerName, UserPrincipalName, ProhibitSendQuota;
	public boolean HiddenFromAddressListsEnabled;
	
	/**
	 * Throws on a null argument. Each property is copied only when both the check on its key and
	 * the check on its value pass; otherwise the field keeps its Java default, null for strings
	 * and false for the boolean.
	 */
	public ExchangeMailbox(SoapObject soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item received as Exchange Mailbox");
		}
		
		if (soapObject.o("Identity")) {
			Object identity = soapObject.k("Identity");
			if (identity != null && identity instanceof SoapPrimitive) {
				this.Identity = identity.toString();
			}
		}
		
		if (soapObject.o("Name")) {
			Object name = soapObject.k("Name");
			if (name != null && name instanceof SoapPrimitive) {
				this.Name = name.toString();
			}
		}
		
		if (soapObject.o("Alias")) {
			Object alias = soapObject.k("Alias");
			if (alias != null && alias instanceof SoapPrimitive) {
				this.Alias = alias.toString();
			}
		}
		
		if (soapObject.o("DatabaseName")) {
			Object databaseName = soapObject.k("DatabaseName");
			if (databaseName != null && databaseName instanceof SoapPrimitive) {
				this.DatabaseName = databaseName.toString();
			}
		}
		
		if (soapObject.o("ServerName")) {
			Object serverName = soapObject.k("ServerName");
			if (serverName != null && serverName instanceof SoapPrimitive) {
				this.ServerName = serverName.toString();
			}
		}
		
		if (soapObject.o("UserPrincipalName")) {
			Object userPrincipalName = soapObject.k("UserPrincipalName");
			if (userPrincipalName != null && userPrincipalName instanceof SoapPrimitive) {
				this.UserPrincipalName = userPrincipalName.toString();
			}
		}
		
		if (soapObject.o("ProhibitSendQuota")) {
			Object prohibitSendQuota = soapObject.k("ProhibitSendQuota");
			if (prohibitSendQuota != null && prohibitSendQuota instanceof SoapPrimitive) {
				this.ProhibitSendQuota = prohibitSendQuota.toString();
			}
		}
		
		if (soapObject.o("HiddenFromAddressListsEnabled")) {
			Object hiddenFromAddressListsEnabled = soapObject.k("HiddenFromAddressListsEnabled");
			// Boolean.parseBoolean yields true only for "true" in any letter case. "1", "yes" or
			// an empty value all give false.
			if (hiddenFromAddressListsEnabled != null && hiddenFromAddressListsEnabled instanceof SoapPrimitive) {
				this.HiddenFromAddressListsEnabled = Boolean.parseBoolean(hiddenFromAddressListsEnabled.toString());
			}
		}
	}
}
