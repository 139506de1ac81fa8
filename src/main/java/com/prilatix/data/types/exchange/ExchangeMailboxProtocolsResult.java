package com.prilatix.data.types.exchange;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

/**
 * Holds one flag per ExchangeMailboxProtocol. Each key is that protocol's name field plus
 * "Enabled"; for example, EMWS gives "EmwsEnabled".
 */
public class ExchangeMailboxProtocolsResult implements Serializable {
	private static final long serialVersionUID = -4332893853876899738L;
	
	public String Identity, Name, PrimarySMTPAddress, SAMAccountName;
	public boolean OWAEnabled, ECPEnabled, EmwsEnabled, PopEnabled, 
			ImapEnabled, MAPIEnabled, EwsEnabled, ActiveSyncEnabled;
	
	/**
	 * Throws on a null argument. A property that is absent or fails the value check leaves its
	 * field at the Java default, null or false, so false can mean either disabled or not reported.
	 */
	public ExchangeMailboxProtocolsResult(SoapObject soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item received as Exchange Mailbox Protocols Result");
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
		
		if (soapObject.o("PrimarySMTPAddress")) {
			Object primarySMTPAddress = soapObject.k("PrimarySMTPAddress");
			if (primarySMTPAddress != null && primarySMTPAddress instanceof SoapPrimitive) {
				this.PrimarySMTPAddress = primarySMTPAddress.toString();
			}
		}
		
		if (soapObject.o("SAMAccountName")) {
			Object sAMAccountName = soapObject.k("SAMAccountName");
			if (sAMAccountName != null && sAMAccountName instanceof SoapPrimitive) {
				this.SAMAccountName = sAMAccountName.toString();
			}
		}
		
		// parseBoolean returns true only for "true" in any letter case. Every other text,
		// including "1", gives false.
		if (soapObject.o("OWAEnabled")) {
			Object owaEnabled = soapObject.k("OWAEnabled");
			if (owaEnabled != null && owaEnabled instanceof SoapPrimitive) {
				this.OWAEnabled = Boolean.parseBoolean(owaEnabled.toString());
			}
		}
		
		if (soapObject.o("ECPEnabled")) {
			Object ecpEnabled = soapObject.k("ECPEnabled");
			if (ecpEnabled != null && ecpEnabled instanceof SoapPrimitive) {
				this.ECPEnabled = Boolean.parseBoolean(ecpEnabled.toString());
			}
		}
		
		if (soapObject.o("EmwsEnabled")) {
			Object emwsEnabled = soapObject.k("EmwsEnabled");
			if (emwsEnabled != null && emwsEnabled instanceof SoapPrimitive) {
				this.EmwsEnabled = Boolean.parseBoolean(emwsEnabled.toString());
			}
		}
		
		if (soapObject.o("PopEnabled")) {
			Object popEnabled = soapObject.k("PopEnabled");
			if (popEnabled != null && popEnabled instanceof SoapPrimitive) {
				this.PopEnabled = Boolean.parseBoolean(popEnabled.toString());
			}
		}
		
		if (soapObject.o("ImapEnabled")) {
			Object intializedProperty = soapObject.k("ImapEnabled");
			if (intializedProperty != null && intializedProperty instanceof SoapPrimitive) {
				this.ImapEnabled = Boolean.parseBoolean(intializedProperty.toString());
			}
		}
		
		if (soapObject.o("MAPIEnabled")) {
			Object mapiEnabled = soapObject.k("MAPIEnabled");
			if (mapiEnabled != null && mapiEnabled instanceof SoapPrimitive) {
				this.MAPIEnabled = Boolean.parseBoolean(mapiEnabled.toString());
			}
		}
		
		if (soapObject.o("EwsEnabled")) {
			Object ewsEnabled = soapObject.k("EwsEnabled");
			if (ewsEnabled != null && ewsEnabled instanceof SoapPrimitive) {
				this.EwsEnabled = Boolean.parseBoolean(ewsEnabled.toString());
			}
		}
		
		if (soapObject.o("ActiveSyncEnabled")) {
			Object activeSyncEnabled = soapObject.k("ActiveSyncEnabled");
			if (activeSyncEnabled != null && activeSyncEnabled instanceof SoapPrimitive) {
				this.ActiveSyncEnabled = Boolean.parseBoolean(activeSyncEnabled.toString());
			}
		}
	}
}
