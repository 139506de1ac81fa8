/*
 * Holds the result of a search for monitored objects, built from a SoapObject. The constructor
 * reads the query text and the filter, with All as the fallback, then turns each element of the
 * Result property into a SCOMMonitoredObject, and then reads the full count and the error fields.
 * The getters hand out the fields directly.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SCOMSearchResult implements Serializable {

	private static final long serialVersionUID = 1645352264550304180L;
	private String query;
	private SCOMSearchFilter searchFilter;
	private ArrayList<SCOMMonitoredObject> result;
	private int resultFullCount;
	private boolean hasError;
	private String error;
	
	public SCOMSearchResult(SoapObject object) {
		// Created before the null check, so an empty Result leaves an empty list, not null.
		result = new ArrayList<SCOMMonitoredObject>();
		if (object == null) {
			throw new RuntimeException("Invalid item as SCOM search result");
		}
		query = KSoapUtil.getString(object, "Query");
		// A filter name that cannot be mapped becomes All, so searchFilter is never null after
		// construction.
		searchFilter = KSoapUtil.getEnum(object, "SearchFilter", SCOMSearchFilter.class, SCOMSearchFilter.All);
		// Keeps the order of the elements; an exception from any element ends the whole
		// constructor.
		for (SoapObject resultObj : KSoapUtil.getSoapProperties(object, "Result")) {
			result.add(new SCOMMonitoredObject(resultObj));
		}
		// Read from ResultFullCount, not counted from result, so it can be larger than the number
		// of objects returned.
		resultFullCount = KSoapUtil.getInt(object, "ResultFullCount");
		hasError = KSoapUtil.getBoolean(object, "HasError");
		error = KSoapUtil.getString(object, "Error");
	}

	public String getError() {
		return error;
	}

	public String getQuery() {
		return query;
	}

	/**
	 * Returns the live list, so changes made by a caller show up here.
	 */
	public ArrayList<SCOMMonitoredObject> getResult() {
		return result;
	}

	public int getResultFullCount() {
		return resultFullCount;
	}

	public SCOMSearchFilter getSearchFilter() {
		return searchFilter;
	}

	public boolean isHasError() {
		return hasError;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setResult(ArrayList<SCOMMonitoredObject> result) {
		this.result = result;
	}

	public void setResultFullCount(int resultFullCount) {
		this.resultFullCount = resultFullCount;
	}

	public void setSearchFilter(SCOMSearchFilter searchFilter) {
		this.searchFilter = searchFilter;
	}

}
