/*
 * A page of clients together with its paging values (start index and limit), a filter mode and an
 * error state, all read from a SOAP object. The constructor first builds one ERAClient for each
 * child of "Clients", in reply order, then reads the scalar properties. Getters and setters expose
 * every field, and the client list is shared by reference.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ERAClients implements Serializable {
	private static final long serialVersionUID = 6960305664089147279L;

	/**
	 * Initialized at declaration, so an empty reply gives an empty list rather than null.
	 */
	private ArrayList<ERAClient> clients = new ArrayList<ERAClient>();
	private String errorMessage;
	private boolean isError;
	private int startIndex;
	private ERAClientFilter filter;
	private int limit;

	public ERAClients(SoapObject soapObject)
	{
		super();
		// A null SOAP object raises a RuntimeException before any field is set.
		if (soapObject == null)
			throw new RuntimeException("Invalid item as ERA Clients");
		// Each child becomes an ERAClient; an exception from any child aborts construction before
		// the error and paging fields are read.
		for(SoapObject tmp : KSoapUtil.getSoapProperties(soapObject,"Clients"))
		{
			this.clients.add(new ERAClient(tmp));
		}
		this.errorMessage = KSoapUtil.getString(soapObject,"ErrorMessage");
		this.isError = KSoapUtil.getBoolean(soapObject,"IsError");
		// Read as given; nothing checks it against limit or against the size of clients.
		this.startIndex = KSoapUtil.getInt(soapObject,"StartIndex");
		this.filter = KSoapUtil.getEnum(soapObject,"",ERAClientFilter.class,ERAClientFilter.NoFilter);
		this.limit = KSoapUtil.getInt(soapObject,"Limit");
	}

	/**
	 * Returns the live list, so callers that change it change this object.
	 */
	public ArrayList<ERAClient> getClients() {
		return clients;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public ERAClientFilter getFilter() {
		return filter;
	}

	public int getLimit() {
		return limit;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public boolean isError() {
		return isError;
	}

	/**
	 * Replaces the list without copying; passing null makes getClients return null.
	 */
	public void setClients(ArrayList<ERAClient> clients) {
		this.clients = clients;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setFilter(ERAClientFilter filter) {
		this.filter = filter;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
}
