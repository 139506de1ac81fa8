/*
 * Wraps a SOAP sites response as a list of Site objects built from the Sites element, in the order
 * returned.
 */
package com.prilatix.data.types.site;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SitesResponse implements Serializable {
	private static final long serialVersionUID = 8261910618977686919L;

	private ArrayList<Site> sites;

	public SitesResponse(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as site response");
		}

		// The list is created only when KSoapUtil returns a non-null list. If it returns null,
		// sites stays null and getSites returns null.
		ArrayList<SoapObject> soapSites = KSoapUtil.getSoapProperties(item, "Sites");
		if (soapSites != null) {
			sites = new ArrayList<Site>();
			for (SoapObject site : soapSites) {
				sites.add(new Site(site));
			}
		}
	}

	public ArrayList<Site> getSites() {
		return sites;
	}

	public void setSites(ArrayList<Site> sites) {
		this.sites = sites;
	}
}
