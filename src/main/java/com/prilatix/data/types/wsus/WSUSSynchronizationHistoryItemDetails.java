package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.Date;

/**
 * Type representing details of a WSUS synchronization history item
 */
public class WSUSSynchronizationHistoryItemDetails extends WSUSBaseType
{
	/**
	 * Fixed identity for Java serialization. Changing it stops instances serialized under the old
	 * value from deserializing.
	 */
	private static final long serialVersionUID = -8329362849805345120L;

	private String id;
	
	private Date startTime;
	
	private boolean startedManually;
	
	private WSUSSynchronizationResult result;

	private Date finishedTime;
	
	private int newUpdates;
	
	private int revisedUpdates;
	
	private int expiredUpdates;
	
	private int errors;
	
	/**
	 * Reads the same four keys as WSUSSynchronizationHistoryItem, plus a finish time and four
	 * counters. This class does not reuse that type, so a key change must be made in both places.
	 */
	public WSUSSynchronizationHistoryItemDetails(SoapObject item)
	{
		// Java requires super(item) to come first. This constructor does not test item for null
		// itself.
		super(item);
		
        this.id = KSoapUtil.getString(item, "Id");
        this.startTime = KSoapUtil.getUTCDate(item, "StartTime");
        this.startedManually = KSoapUtil.getBoolean(item, "StartedManually");
        // Unknown is the fallback value handed to getEnum for Result.
        this.result = KSoapUtil.getEnum(item, "Result", WSUSSynchronizationResult.class, WSUSSynchronizationResult.Unknown);
        
        // Read through getUTCDate, the same way as StartTime, so both instants come through one
        // conversion.
        this.finishedTime = KSoapUtil.getUTCDate(item, "FinishedTime");
        
        // Four counters taken as delivered. Nothing here relates them; for example, errors is not
        // derived from the update counts.
        this.newUpdates = KSoapUtil.getInt(item, "NewUpdates");
        this.revisedUpdates = KSoapUtil.getInt(item, "RevisedUpdates");
        this.expiredUpdates = KSoapUtil.getInt(item, "ExpiredUpdates");
        this.errors = KSoapUtil.getInt(item, "Errors");
        
	}

	/**
	 * @return the errors
	 */
	public int getErrors()
	{
		return errors;
	}

	/**
	 * @return the expiredUpdates
	 */
	public int getExpiredUpdates()
	{
		return expiredUpdates;
	}

	/**
	 * @return the finishedTime
	 */
	public Date getFinishedTime()
	{
		return finishedTime;
	}

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @return the newUpdates
	 */
	public int getNewUpdates()
	{
		return newUpdates;
	}

	/**
	 * @return the result
	 */
	public WSUSSynchronizationResult getResult()
	{
		return result;
	}

	/**
	 * @return the revisedUpdates
	 */
	public int getRevisedUpdates()
	{
		return revisedUpdates;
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
	 * @param errors
	 *        the errors to set
	 */
	public void setErrors(int errors)
	{
		this.errors = errors;
	}

	/**
	 * @param expiredUpdates
	 *        the expiredUpdates to set
	 */
	public void setExpiredUpdates(int expiredUpdates)
	{
		this.expiredUpdates = expiredUpdates;
	}

	/**
	 * @param finishedTime
	 *        the finishedTime to set
	 */
	public void setFinishedTime(Date finishedTime)
	{
		this.finishedTime = finishedTime;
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
	 * @param newUpdates
	 *        the newUpdates to set
	 */
	public void setNewUpdates(int newUpdates)
	{
		this.newUpdates = newUpdates;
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
	 * @param revisedUpdates
	 *        the revisedUpdates to set
	 */
	public void setRevisedUpdates(int revisedUpdates)
	{
		this.revisedUpdates = revisedUpdates;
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
