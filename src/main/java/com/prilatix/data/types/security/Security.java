/*
 * Wraps a list of security products from a SOAP response. It builds one SecurityItem for each
 * object returned for the Products element and keeps the order KSoapUtil gives.
 */
package com.prilatix.data.types.security;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Security implements Serializable {
	private static final long serialVersionUID = -5431773972383115765L;

	private ArrayList<SecurityItem> products = new ArrayList<SecurityItem>();

	/**
	 * A null item throws here. A null child makes SecurityItem throw, which ends the whole build.
	 */
	public Security(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as security");
		}

		for (SoapObject soap : KSoapUtil.getSoapProperties(item, "Products")) {
			products.add(new SecurityItem(soap));
		}
	}

	public ArrayList<SecurityItem> getProducts() {
		return products;
	}

	/**
	 * Replaces the list reference itself. getProducts returns that same list, not a copy.
	 */
	public void setProducts(ArrayList<SecurityItem> products) {
		this.products = products;
	}
}
