package com.prilatix.data.types.wsus;

import com.prilatix.data.types.ksoap.ListKSoapObject;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Type representing the parameters for changing the approval of a WSUS update.
 */
public class WSUSUpdateApprovalParameters implements KvmSerializable, Serializable
{
	/**
	 * Fixed identity for Java serialization. Changing it stops instances serialized under the old
	 * value from deserializing.
	 */
	private static final long serialVersionUID = -8377377046037527140L;

    private String updateId;

    private ArrayList<WSUSGroupApproval> approvals = new ArrayList<WSUSGroupApproval>();

    /**
     * Gets the property class at the specified index
     * 
     * @param index
     *        The property index
     * @return The type of the property
     */
    private Class getPropertyClass(int index)
    {
        // Indices 0 and 1 must stay in step with getPropertyName, getProperty and
        // getPropertyCount. Any other index yields null.
        switch (index)
        {
            case 0:
                return String.class;
            case 1:
                return ListKSoapObject.class;
            default:
                return null;
        }
    }

    /**
     * Gets the property name at the specified index
     * 
     * @param index
     *        The property index
     * @return The name of the property
     */
    private String getPropertyName(int index)
    {
        switch (index)
        {
            case 0:
                return "UpdateId";
            case 1:
                return "Approvals";
            default:
                return null;
        }
    }

    /**
     * @return the approvals
     */
    public ArrayList<WSUSGroupApproval> getApprovals()
    {
        return approvals;
    }

    @Override
    public Object getProperty(int index)
    {
        switch (index)
        {
            case 0:
            	return this.updateId;
            case 1:
                // A new wrapper around the live approvals list is built on every call. It names
                // each element WSUSGroupApproval and uses the service namespace.
                return new ListKSoapObject(this.approvals, "WSUSGroupApproval", "http://service.example/MobileClient", WSUSGroupApproval.class);
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of indices handled by the three index switches, currently 0 and 1.
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
    {
        // The properties table is ignored. Name and type come only from the two private index
        // lookups.
        info.name = getPropertyName(index);
        info.type = getPropertyClass(index);
    }

    /**
     * @return the updateId
     */
    public String getUpdateId()
    {
        return this.updateId;
    }

    /**
     * @param approvals
     *        the approvals to set
     */
    public void setApprovals(ArrayList<WSUSGroupApproval> approvals)
    {
        this.approvals = approvals;
    }

    @Override
    public void setProperty(int index, Object value)
    {
    }

    /**
     * @param updateId
     *        the updateId to set
     */
    public void setUpdateId(String updateId)
    {
        this.updateId = updateId;
    }
}
