package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Type representing a WSUS synchronization history item
 */
public class WSUSSynchronizationHistoryItem implements Serializable
{
	/**
	 * Fixed identity for Java serialization. Changing it stops instances serialized under the old
	 * value from deserializing.
	 */
	private static final long serialVersionUID = 163489845721460873L;

	private String id;
	
	private Date startTime;
	
	private boolean startedManually;
	
	private WSUSSynchronizationResult result;
	
	/**
	 * Builds one history entry from a SOAP object. The keys read here must match the service's
	 * element names exactly.
	 */
	public WSUSSynchronizationHistoryItem(SoapObject item)
	{
        // A null entry fails at once with a RuntimeException naming the item type, rather than
        // failing later inside KSoapUtil.
        if (item == null)
        {
        	throw new RuntimeException("Invalid item as WSUS synchronization history item");
        }

        this.id = KSoapUtil.getString(item, "Id");
        this.startTime = KSoapUtil.getUTCDate(item, "StartTime");
        this.startedManually = KSoapUtil.getBoolean(item, "StartedManually");
        // Unknown is the fallback value handed to getEnum for Result.
        this.result = KSoapUtil.getEnum(item, "Result", WSUSSynchronizationResult.class, WSUSSynchronizationResult.Unknown);
	}

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @return the result
	 */
	public WSUSSynchronizationResult getResult()
	{
		return result;
	}

	/**
	 * @return the startTime
	 */
	public Date getStartTime()
	{
		return startTime;
	}

	/**
	 * @return the startedManually
	 */
	public boolean isStartedManually()
	{
		return startedManually;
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
	 * @param result
	 *        the result to set
	 */
	public void setResult(WSUSSynchronizationResult result)
	{
		this.result = result;
	}

	/**
	 * @param startTime
	 *        the startTime to set
	 */
	public void setStartTime(Date startTime)
	{
		this.startTime = startTime;
	}

	/**
	 * @param startedManually
	 *        the startedManually to set
	 */
	public void setStartedManually(boolean startedManually)
	{
		this.startedManually = startedManually;
	}

}
