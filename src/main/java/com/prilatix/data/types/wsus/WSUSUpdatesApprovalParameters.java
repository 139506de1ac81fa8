/*
 * Carries a list of group approvals together with a preset, a status filter and an approval state,
 * for sending to the service through kSOAP. Properties 0 to 2 go out as enum constant names or
 * null. Property 3 wraps the approvals list in a ListKSoapObject. The index order here puts
 * Approvals last, at 3, and it must match across getPropertyClass, getPropertyName and
 * getProperty. The class has no SoapObject constructor and setProperty does nothing, so it is only
 * ever written out.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.ksoap.ListKSoapObject;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class WSUSUpdatesApprovalParameters implements KvmSerializable, Serializable {
	
	/**
	 * Starts empty, so index 3 gives an empty list element unless setApprovals replaces the list.
	 */
	private ArrayList<WSUSGroupApproval> approvals = new ArrayList<WSUSGroupApproval>();
	private WSUSUpdatePreset preset;
	private WSUSUpdateStatusFilter filter;
	private WSUSUpdateApprovalState approvalState;
	
	/**
	 * Tells kSOAP that the three enum properties are plain strings and the approvals are a list
	 * object. Any other index gives null.
	 */
	private Class getPropertyClass(int index) {
		switch(index) {
		case 0:
		case 1:
		case 2:
			return String.class;
		case 3:
			return ListKSoapObject.class;
		default:
			break;
		}
		return null;
	}
	
	private String getPropertyName(int index) {
		switch(index) {
		case 0:
			return "Preset";
		case 1:
			return "Filter";
		case 2:
			return "ApprovalState";
		case 3:
			return "Approvals";
		default:
			break;
		}
		return null;
	}
	
	public WSUSUpdateApprovalState getApprovalState() {
		return approvalState;
	}
	
	public ArrayList<WSUSGroupApproval> getApprovals() {
		return approvals;
	}
	
	public WSUSUpdateStatusFilter getFilter() {
		return filter;
	}
	
	public WSUSUpdatePreset getPreset() {
		return preset;
	}
	
	@Override
	public Object getProperty(int index) {
		switch(index) {
		case 0:
			return preset == null ? null : preset.toString();
		case 1:
			return filter == null ? null : filter.toString();
		case 2:
			return approvalState == null ? null : approvalState.toString();
		case 3:
			// Builds a new wrapper on each call from the current list. It names each element
			// WSUSGroupApproval in the service namespace and uses WSUSGroupApproval as its element
			// class.
			return new ListKSoapObject(approvals, "WSUSGroupApproval", "http://service.example/MobileClient", WSUSGroupApproval.class);
		default:
			break;
		}
		return null;
	}
	
	@Override
	public int getPropertyCount() {
		// Four, to match indices 0 to 3.
		return 4;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo pi) {
		// u receives the property name, x its type
		pi.name = getPropertyName(index);
		pi.type = getPropertyClass(index);
	}
	
	public void setApprovalState(WSUSUpdateApprovalState approvalState) {
		this.approvalState = approvalState;
	}
	
	public void setApprovals(ArrayList<WSUSGroupApproval> approvals) {
		this.approvals = approvals;
	}
	
	public void setFilter(WSUSUpdateStatusFilter filter) {
		this.filter = filter;
	}
	
	public void setPreset(WSUSUpdatePreset preset) {
		this.preset = preset;
	}
	
	/**
	 * Does nothing, because this object is only sent and never filled by kSOAP.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		// Not used
	}
}
