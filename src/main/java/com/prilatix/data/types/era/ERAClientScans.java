/*
 * List of scans for one client, with the client name, a limit value and an error state. The
 * constructor first turns every child of "Scans" into an ERAClientScan, then reads the scalar
 * properties. Getters and setters expose the fields, and the scan list is shared by reference.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ERAClientScans implements Serializable {
	private static final long serialVersionUID = 3405360569812749411L;

	/**
	 * Starts empty so the getter returns an empty list, not null, when there are no scans.
	 */
	private ArrayList<ERAClientScan> scans = new ArrayList<ERAClientScan>();
	private String clientName;
	private int limit;
	private String errorMessage;
	private boolean isError;

	public ERAClientScans(SoapObject soapObject)
	{
		super();
		if (soapObject == null)
			throw new RuntimeException("Invalid item as ERA Client Scans");
		// A failing child aborts the constructor before the name, limit and error fields are read.
		for(SoapObject tmp : KSoapUtil.getSoapProperties(soapObject,"Scans"))
		{
			this.scans.add(new ERAClientScan(tmp));
		}
		this.clientName = KSoapUtil.getString(soapObject,"ClientName");
		// Stored as read; nothing here compares it with the number of entries in scans.
		this.limit = KSoapUtil.getInt(soapObject,"Limit");
		this.errorMessage = KSoapUtil.getString(soapObject,"ErrorMessage");
		this.isError = KSoapUtil.getBoolean(soapObject,"IsError");
	}

	public String getClientName() {
		return clientName;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getLimit() {
		return limit;
	}

	/**
	 * Returns the live list; changes made through it affect this object.
	 */
	public ArrayList<ERAClientScan> getScans() {
		return scans;
	}

	public boolean isError() {
		return isError;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * Stores the given reference as-is, so null is accepted and the getter would then return null.
	 */
	public void setScans(ArrayList<ERAClientScan> scans) {
		this.scans = scans;
	}
}
