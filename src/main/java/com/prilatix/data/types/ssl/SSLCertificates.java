/*
 * Holds the SSL certificate checks from one SOAP response, building one SSLCertificate per
 * Certificates child in response order.
 */
package com.prilatix.data.types.ssl;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SSLCertificates implements Serializable {
	private static final long serialVersionUID = -9218593276372685079L;

	private ArrayList<SSLCertificate> certificates = new ArrayList<SSLCertificate>();

	public SSLCertificates(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as ssl certificates");
		for (SoapObject subSoapObject : KSoapUtil.getSoapProperties(soapObject, "Certificates")) {
			certificates.add(new SSLCertificate(subSoapObject));
		}
		
	}

	/**
	 * Returns the list itself, not a copy, so any change a caller makes to it shows up in this
	 * object.
	 */
	public ArrayList<SSLCertificate> getCertificates() {
		return certificates;
	}

	/**
	 * Replaces the list reference outright, so later calls to getCertificates return the caller's
	 * list.
	 */
	public void setCertificates(ArrayList<SSLCertificate> certificates) {
		this.certificates = certificates;
	}
}
