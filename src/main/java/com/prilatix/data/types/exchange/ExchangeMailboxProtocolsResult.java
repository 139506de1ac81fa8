/*
 * Reports, for one mailbox, its identity, name, primary SMTP address and SAM account name, and
 * whether each of eight client protocols is enabled. Every property is taken only when it exists
 * and is a SoapPrimitive. Strings are converted through toString and flags through
 * Boolean.parseBoolean. The eight flags line up with the ExchangeMailboxProtocol constants: each
 * constant's name text plus "Enabled" gives the property and field name, for example "ActiveSync"
 * becomes ActiveSyncEnabled.
 */
package com.prilatix.data.types.exchange;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class ExchangeMailboxProtocolsResult implements Serializable {
	private static final long serialVersionUID = -4332893853876899738L;
	
	/**
	 * Each stays null when its property is missing or not a primitive.
	 */
	public String Identity, Name, PrimarySMTPAddress, SAMAccountName;
	/**
	 * Flags default to false, so a missing or non-primitive property reads as disabled and cannot
	 * be told apart from an explicit "false".
	 */
	public boolean OWAEnabled, ECPEnabled, EmwsEnabled, PopEnabled, 
			ImapEnabled, MAPIEnabled, EwsEnabled, ActiveSyncEnabled;
	
	public ExchangeMailboxProtocolsResult(SoapObject soapObject) {
		if (soapObject == null) {
			// A null object throws rather than producing a result with every protocol shown as
			// disabled.
			throw new RuntimeException("Invalid item received as Exchange Mailbox Protocols Result");
		}
		
		// Each block stands alone and reads a different property, so the order of the blocks does
		// not change the result.
		if (soapObject.hasProperty("Identity")) {
			Object identity = soapObject.getProperty("Identity");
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
		
		if (soapObject.hasProperty("PrimarySMTPAddress")) {
			Object primarySMTPAddress = soapObject.getProperty("PrimarySMTPAddress");
			if (primarySMTPAddress != null && primarySMTPAddress instanceof SoapPrimitive) {
				this.PrimarySMTPAddress = primarySMTPAddress.toString();
			}
		}
		
		if (soapObject.hasProperty("SAMAccountName")) {
			Object sAMAccountName = soapObject.getProperty("SAMAccountName");
			if (sAMAccountName != null && sAMAccountName instanceof SoapPrimitive) {
				this.SAMAccountName = sAMAccountName.toString();
			}
		}
		
		// The flag blocks below all follow one pattern; adding a protocol means adding a field and
		// a block here, along with a constant in ExchangeMailboxProtocol.
		if (soapObject.hasProperty("OWAEnabled")) {
			Object owaEnabled = soapObject.getProperty("OWAEnabled");
			if (owaEnabled != null && owaEnabled instanceof SoapPrimitive) {
				// parseBoolean ignores case: "True" gives true, while "1" or an empty string gives
				// false.
				this.OWAEnabled = Boolean.parseBoolean(owaEnabled.toString());
			}
		}
		
		if (soapObject.hasProperty("ECPEnabled")) {
			Object ecpEnabled = soapObject.getProperty("ECPEnabled");
			if (ecpEnabled != null && ecpEnabled instanceof SoapPrimitive) {
				this.ECPEnabled = Boolean.parseBoolean(ecpEnabled.toString());
			}
		}
		
		if (soapObject.hasProperty("EmwsEnabled")) {
			Object emwsEnabled = soapObject.getProperty("EmwsEnabled");
			if (emwsEnabled != null && emwsEnabled instanceof SoapPrimitive) {
				this.EmwsEnabled = Boolean.parseBoolean(emwsEnabled.toString());
			}
		}
		
		if (soapObject.hasProperty("PopEnabled")) {
			Object popEnabled = soapObject.getProperty("PopEnabled");
			if (popEnabled != null && popEnabled instanceof SoapPrimitive) {
				this.PopEnabled = Boolean.parseBoolean(popEnabled.toString());
			}
		}
		
		if (soapObject.hasProperty("ImapEnabled")) {
			Object intializedProperty = soapObject.getProperty("ImapEnabled");
			if (intializedProperty != null && intializedProperty instanceof SoapPrimitive) {
				this.ImapEnabled = Boolean.parseBoolean(intializedProperty.toString());
			}
		}
		
		if (soapObject.hasProperty("MAPIEnabled")) {
			Object mapiEnabled = soapObject.getProperty("MAPIEnabled");
			if (mapiEnabled != null && mapiEnabled instanceof SoapPrimitive) {
				this.MAPIEnabled = Boolean.parseBoolean(mapiEnabled.toString());
			}
		}
		
		if (soapObject.hasProperty("EwsEnabled")) {
			Object ewsEnabled = soapObject.getProperty("EwsEnabled");
			if (ewsEnabled != null && ewsEnabled instanceof SoapPrimitive) {
				this.EwsEnabled = Boolean.parseBoolean(ewsEnabled.toString());
			}
		}
		
		if (soapObject.hasProperty("ActiveSyncEnabled")) {
			Object activeSyncEnabled = soapObject.getProperty("ActiveSyncEnabled");
			if (activeSyncEnabled != null && activeSyncEnabled instanceof SoapPrimitive) {
				// Same conversion as the other flags; a value such as "yes" leaves
				// ActiveSyncEnabled false.
				this.ActiveSyncEnabled = Boolean.parseBoolean(activeSyncEnabled.toString());
			}
		}
	}
}
