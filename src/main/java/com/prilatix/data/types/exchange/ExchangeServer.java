/*
 * Builds a Serializable description of one server from a SOAP result object. Its descriptive text
 * properties are copied only when present and a SoapPrimitive. The Roles property, if it is a
 * nested SoapObject, is turned into a list of ExchangeServerRole constants.
 */
package com.prilatix.data.types.exchange;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeServer implements Serializable {
	private static final long serialVersionUID = 3631862383353328405L;
	
	/**
	 * Starts empty and is only appended to, so a missing or non-object Roles property leaves an
	 * empty list rather than null.
	 */
	public ArrayList<ExchangeServerRole> Roles = new ArrayList<ExchangeServerRole>();
	public String Identity;
	public String Name;
	public String Site;
	public String Edition;
	public String Version;
	public String Domain;
	public String Fqdn;
	
	public ExchangeServer(final SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item received as Exchange Server");
		}
		
		// Same rule for each text property: it is skipped unless present and a SoapPrimitive,
		// which leaves the field null.
		if (item.hasProperty("Identity")) {
			final Object obj = item.getProperty("Identity");
			if (obj != null && obj instanceof SoapPrimitive) {
				Identity = obj.toString();
			}
		}
		if (item.hasProperty("Name")) {
			final Object obj = item.getProperty("Name");
			if (obj != null && obj instanceof SoapPrimitive) {
				Name = obj.toString();
			}
		}
		if (item.hasProperty("Site")) {
			final Object obj = item.getProperty("Site");
			if (obj != null && obj instanceof SoapPrimitive) {
				Site = obj.toString();
			}
		}
		if (item.hasProperty("Edition")) {
			final Object obj = item.getProperty("Edition");
			if (obj != null && obj instanceof SoapPrimitive) {
				Edition = obj.toString();
			}
		}
		if (item.hasProperty("Version")) {
			final Object obj = item.getProperty("Version");
			if (obj != null && obj instanceof SoapPrimitive) {
				Version = obj.toString();
			}
		}
		if (item.hasProperty("Domain")) {
			final Object obj = item.getProperty("Domain");
			if (obj != null && obj instanceof SoapPrimitive) {
				Domain = obj.toString();
			}
		}
		if (item.hasProperty("Fqdn")) {
			final Object obj = item.getProperty("Fqdn");
			if (obj != null && obj instanceof SoapPrimitive) {
				Fqdn = obj.toString();
			}
		}
		if (item.hasProperty("Roles")) {
			final Object obj = item.getProperty("Roles");
			if (obj != null && obj instanceof SoapObject) {
				final SoapObject roles = (SoapObject)obj;
				for (int i = 0; i < roles.getPropertyCount(); i++) {
					// Each child's text must equal a constant name exactly, case included:
					// "MAILBOX" maps to MAILBOX, but "Mailbox" throws IllegalArgumentException and
					// aborts construction.
					Roles.add(ExchangeServerRole.valueOf(roles.getProperty(i).toString()));
				}
			}
		}
	}
}
