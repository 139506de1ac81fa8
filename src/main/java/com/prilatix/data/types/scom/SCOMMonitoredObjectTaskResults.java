/*
 * Holds one page of task results for an object and task, read from a SoapObject. The constructor
 * turns each element of the Items property into a SCOMMonitoredObjectTaskResult, then reads the
 * identifiers, the total count, the two pagination keys (as ISO dates) and the error fields.
 * Getters and setters share these fields directly with no copying.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class SCOMMonitoredObjectTaskResults implements Serializable {

	private static final long serialVersionUID = -2362927864232509832L;
	private ArrayList<SCOMMonitoredObjectTaskResult> items;
	private String objectIdentifier;
	private String taskIdentifier;
	private int totalCount;
	private Date paginationKeyUsed;
	private Date nextPaginationKey;
	private String error;
	private boolean hasError;
	
	public SCOMMonitoredObjectTaskResults(SoapObject object)
	{
		// The list is created before the null check, so on valid input items is never null; with
		// no Items elements it stays empty.
		items = new ArrayList<SCOMMonitoredObjectTaskResult>();
		if (object == null) {
			throw new RuntimeException("Invalid item as SCOM monitored object task results");
		}
		// Keeps the order in which KSoapUtil returns the elements; if one element fails to parse,
		// its exception ends the whole constructor.
		for (SoapObject itemObj : KSoapUtil.getSoapProperties(object, "Items")) {
			items.add(new SCOMMonitoredObjectTaskResult(itemObj));
		}
		objectIdentifier = KSoapUtil.getString(object, "ObjectIdentifier");
		taskIdentifier = KSoapUtil.getString(object, "TaskIdentifier");
		// Read from the response, not counted from items, so it can differ from items.size().
		totalCount = KSoapUtil.getInt(object, "TotalCount");
		paginationKeyUsed = KSoapUtil.getIsoDate(object, "PaginationKeyUsed");
		// A Date, not a string; a caller requesting the next page passes this value back.
		nextPaginationKey = KSoapUtil.getIsoDate(object, "NextPaginationKey");
		error = KSoapUtil.getString(object, "Error");
		hasError = KSoapUtil.getBoolean(object, "HasError");
	}

	public String getError() {
		return error;
	}

	/**
	 * Returns the live list, so changes made by a caller show up in this object.
	 */
	public ArrayList<SCOMMonitoredObjectTaskResult> getItems() {
		return items;
	}

	public Date getNextPaginationKey() {
		return nextPaginationKey;
	}

	public String getObjectIdentifier() {
		return objectIdentifier;
	}

	public Date getPaginationKeyUsed() {
		return paginationKeyUsed;
	}

	public String getTaskIdentifier() {
		return taskIdentifier;
	}

	public int getTotalCount() {
		return totalCount;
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

	public void setItems(ArrayList<SCOMMonitoredObjectTaskResult> items) {
		this.items = items;
	}

	public void setNextPaginationKey(Date nextPaginationKey) {
		this.nextPaginationKey = nextPaginationKey;
	}

	public void setObjectIdentifier(String objectIdentifier) {
		this.objectIdentifier = objectIdentifier;
	}

	public void setPaginationKeyUsed(Date paginationKeyUsed) {
		this.paginationKeyUsed = paginationKeyUsed;
	}

	public void setTaskIdentifier(String taskIdentifier) {
		this.taskIdentifier = taskIdentifier;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
