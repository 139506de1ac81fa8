package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Type representing a WSUS update
 */
public class WSUSUpdate implements Serializable
{
	/**
	 * Fixed identity for Java serialization. Changing it stops instances serialized under the old
	 * value from deserializing.
	 */
	private static final long serialVersionUID = 879178518907549927L;

	private String id;
	
	private String name;
	
	private String classification;
	
	private String approval;

	private WSUSUpdateStatus status;
	
	/**
	 * Used on its own and for every entry of both supersedence lists in WSUSUpdateDetails.
	 */
	public WSUSUpdate(SoapObject item)
	{
        // A null item throws here. When it happens inside WSUSUpdateDetails, that whole details
        // object fails to build too.
        if (item == null)
        {
        	throw new RuntimeException("Invalid item as WSUS update");
        }

        this.id = KSoapUtil.getString(item, "Id");
        this.name = KSoapUtil.getString(item, "Name");
        this.classification = KSoapUtil.getString(item, "Classification");
        // Approval is kept as plain text, not as a WSUSUpdateApprovalState constant.
        this.approval = KSoapUtil.getString(item, "Approval");
        // Unknown is the fallback value handed to getEnum for Status.
        this.status = KSoapUtil.getEnum(item, "Status", WSUSUpdateStatus.class, WSUSUpdateStatus.Unknown);
	}

	/**
	 * @return the approval
	 */
	public String getApproval()
	{
		return approval;
	}

	/**
	 * @return the classification
	 */
	public String getClassification()
	{
		return classification;
	}

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the status
	 */
	public WSUSUpdateStatus getStatus()
	{
		return status;
	}

	/**
	 * @param approval
	 *        the approval to set
	 */
	public void setApproval(String approval)
	{
		this.approval = approval;
	}

	/**
	 * @param classification
	 *        the classification to set
	 */
	public void setClassification(String classification)
	{
		this.classification = classification;
	}

	/**
	 * @param id
	 *        the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @param name
	 *        the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @param status
	 *        the status to set
	 */
	public void setStatus(WSUSUpdateStatus status)
	{
		this.status = status;
	}

}
