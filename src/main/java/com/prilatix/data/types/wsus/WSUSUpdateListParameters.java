/*
 * Holds the four values sent when asking for a list of WSUS updates: a preset, a status filter, an
 * approval state and a last id. Through KvmSerializable it gives kSOAP four string properties, and
 * the enums go out as their constant names. The index order is shared by getPropertyName,
 * getPropertyClass and getProperty, so the three must stay in step. setProperty ignores its input,
 * so the SoapObject constructor is the only way to fill the fields from a response.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Hashtable;

public class WSUSUpdateListParameters implements KvmSerializable, Serializable {

	private static final long serialVersionUID = -7727907320001675317L;

	private WSUSUpdatePreset preset;
	private WSUSUpdateStatusFilter filter;
	private WSUSUpdateApprovalState approvalState;
	private String lastId;
	
	public WSUSUpdateListParameters() {		
	}
	
    /**
     * Gives String for every index, even out-of-range ones, because every property is sent as
     * text.
     */
    private Class getPropertyClass(int index) {
        return String.class;
    }
        
    /**
     * Index 0 to 3 maps to the element names also read by the SoapObject constructor, and any
     * other index gives null.
     */
    private String getPropertyName(int index) {
    	switch(index) {
    	case 0:
    		return "Preset";
    	case 1:
    		return "Filter";
    	case 2:
    		return "ApprovalState";
    	case 3:
    		return "LastId";
    	default:
    		break;
    	}
    	return null;
    }
    
	public WSUSUpdateApprovalState getApprovalState() {
		return approvalState;
	}

	public WSUSUpdateStatusFilter getFilter() {
		return filter;
	}

	public String getLastId() {
		return lastId;
	}

	public WSUSUpdatePreset getPreset() {
		return preset;
	}

	@Override
    public Object getProperty(int index) {
		// A null enum gives a null value rather than the text "null". For example, a preset of
		// CriticalUpdates is sent as "CriticalUpdates".
		switch(index) {
    	case 0:
    		return preset==null ? null : preset.toString();
    	case 1:
    		return filter==null ? null : filter.toString();
    	case 2:
    		return approvalState==null ? null : approvalState.toString();
    	case 3:
    		return lastId;
    	default:
    		break;
    	}
		return null;	
    }
    
    @Override
    public int getPropertyCount() {
        // Must equal the number of indexed cases above, which is four.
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

	public void setFilter(WSUSUpdateStatusFilter filter) {
		this.filter = filter;
	}

	public void setLastId(String lastId) {
		this.lastId = lastId;
	}

	public void setPreset(WSUSUpdatePreset preset) {
		this.preset = preset;
	}

	@Override
	public void setProperty(int i, Object arg1) {
		// Not used
	}
	
	/**
	 * A null item throws at once. The four values are read under the same element names used when
	 * writing, so the values round-trip.
	 */
	public WSUSUpdateListParameters(SoapObject item)	{
		if (item==null) throw new RuntimeException("Invalid item as WSUS update list parameters");
		preset = KSoapUtil.getEnum(item, "Preset", WSUSUpdatePreset.class);
		filter = KSoapUtil.getEnum(item, "Filter", WSUSUpdateStatusFilter.class);
		approvalState = KSoapUtil.getEnum(item, "ApprovalState", WSUSUpdateApprovalState.class);
		lastId = KSoapUtil.getString(item, "LastId");
	}

}
