package com.prilatix.data.types.exchange;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable description of one server. Roles starts empty and grows only from the Roles
 * property.
 */
public class ExchangeServer implements Serializable {
	private static final long serialVersionUID = 3631862383353328405L;
	
	public ArrayList<ExchangeServerRole> Roles = new ArrayList<ExchangeServerRole>();
	public String Identity;
	public String Name;
	public String Site;
	public String Edition;
	public String Version;
	public String Domain;
	public String Fqdn;
	
	/**
	 * Text fields stay null unless their value is a SoapPrimitive. A null item throws.
	 */
	public ExchangeServer(final SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item received as Exchange Server");
		}
		
		if (item.o("Identity")) {
			final Object obj = item.k("Identity");
			if (obj != null && obj instanceof SoapPrimitive) {
				Identity = obj.toString();
			}
		}
		if (item.o("Name")) {
			final Object obj = item.k("Name");
			if (obj != null && obj instanceof SoapPrimitive) {
				Name = obj.toString();
			}
		}
		if (item.o("Site")) {
			final Object obj = item.k("Site");
			if (obj != null && obj instanceof SoapPrimitive) {
				Site = obj.toString();
			}
		}
		if (item.o("Edition")) {
			final Object obj = item.k("Edition");
			if (obj != null && obj instanceof SoapPrimitive) {
				Edition = obj.toString();
			}
		}
		if (item.o("Version")) {
			final Object obj = item.k("Version");
			if (obj != null && obj instanceof SoapPrimitive) {
				Version = obj.toString();
			}
		}
		if (item.o("Domain")) {
			final Object obj = item.k("Domain");
			if (obj != null && obj instanceof SoapPrimitive) {
				Domain = obj.toString();
			}
		}
		if (item.o("Fqdn")) {
			final Object obj = item.k("Fqdn");
			if (obj != null && obj instanceof SoapPrimitive) {
				Fqdn = obj.toString();
			}
		}
		// Roles is read only when its value is a SoapObject, one role per child property. Each
		// child's text must match an ExchangeServerRole name exactly. An unknown role throws
		// IllegalArgumentException, and no server is built.
		if (item.o("Roles")) {
			final Object obj = item.k("Roles");
			if (obj != null && obj instanceof SoapObject) {
				final SoapObject roles = (SoapObject)obj;
				for (int i = 0; i < roles.getPropertyCount(); i++) {
					Roles.add(ExchangeServerRole.valueOf(roles.getProperty(i).toString()));
				}
			}
		}
	}
}
