/*
 * Holds one page of the tasks available for a monitored object, built from a SoapObject. The
 * constructor turns each element of the Items property into a SCOMMonitoredObjectTask, then reads
 * the object id, the total count, the pagination keys and the error fields. Here the pagination
 * keys stay plain strings, unlike the Date keys in SCOMMonitoredObjectTaskResults, so keys from
 * the two types must not be mixed.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SCOMMonitoredObjectTasks implements Serializable {

	private static final long serialVersionUID = 2977690364709526290L;
	private ArrayList<SCOMMonitoredObjectTask> items;
	private String objectId;
	private String paginationKeyUsed;
	private int totalItemCount;
	private String nextPaginationKey;
	private String error;
	private boolean hasError;
	
	public SCOMMonitoredObjectTasks(SoapObject object) {
		// Created before the null check, so a valid response with no Items still gives an empty
		// list, never null.
		items = new ArrayList<SCOMMonitoredObjectTask>();
		if (object == null) {
			throw new RuntimeException("Invalid item as SCOM monitored object task");
		}
		// Each element becomes one task, in the order KSoapUtil returns them, and a failure on any
		// element ends construction.
		for (SoapObject itemObj : KSoapUtil.getSoapProperties(object, "Items")) {
			items.add(new SCOMMonitoredObjectTask(itemObj));
		}
		objectId = KSoapUtil.getString(object, "ObjectId");
		paginationKeyUsed = KSoapUtil.getString(object, "PaginationKeyUsed");
		// Taken from TotalItemCount in the response, not from items.size(), so it can count more
		// entries than this page holds.
		totalItemCount = KSoapUtil.getInt(object, "TotalItemCount");
		nextPaginationKey = KSoapUtil.getString(object, "NextPaginationKey");
		error = KSoapUtil.getString(object, "Error");
		hasError = KSoapUtil.getBoolean(object, "HasError");
	}

	public String getError() {
		return error;
	}

	/**
	 * Returns the list itself, so changes made by a caller change this object.
	 */
	public ArrayList<SCOMMonitoredObjectTask> getItems() {
		return items;
	}

	public String getNextPaginationKey() {
		return nextPaginationKey;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getPaginationKeyUsed() {
		return paginationKeyUsed;
	}

	public int getTotalItemCount() {
		return totalItemCount;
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

	public void setItems(ArrayList<SCOMMonitoredObjectTask> items) {
		this.items = items;
	}

	public void setNextPaginationKey(String nextPaginationKey) {
		this.nextPaginationKey = nextPaginationKey;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setPaginationKeyUsed(String paginationKeyUsed) {
		this.paginationKeyUsed = paginationKeyUsed;
	}

	public void setTotalItemCount(int totalItemCount) {
		this.totalItemCount = totalItemCount;
	}

}
