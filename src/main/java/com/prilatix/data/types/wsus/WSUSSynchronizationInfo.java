package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.Date;

/**
 * Type representing the WSUS synchronization info.
 */
public class WSUSSynchronizationInfo extends WSUSBaseType
{
	/**
	 * Fixed identity for Java serialization. Changing it stops instances serialized under the old
	 * value from deserializing.
	 */
	private static final long serialVersionUID = -4562359005164148704L;

    private WSUSSynchronizationStatus status;

    private Date nextSynchronization;

    private Date lastSynchronization;

    private WSUSSynchronizationResult lastSynchronizationResult;

    private boolean hasHistory;

	/**
	 * Summary of the synchronization state, read from one SOAP object. Both enum fields fall back
	 * to Unknown, as passed to getEnum.
	 */
	public WSUSSynchronizationInfo(SoapObject item)
	{
		super(item);
		
        this.status = KSoapUtil.getEnum(item, "Status", WSUSSynchronizationStatus.class, WSUSSynchronizationStatus.Unknown);
        // Both timestamps come through getUTCDate, the same call the history items use for their
        // start and finish times.
        this.nextSynchronization = KSoapUtil.getUTCDate(item, "NextSynchronization");
        this.lastSynchronization = KSoapUtil.getUTCDate(item, "LastSynchronization");
        this.lastSynchronizationResult = KSoapUtil.getEnum(item, "LastSynchronizationResult", WSUSSynchronizationResult.class, WSUSSynchronizationResult.Unknown);
        // Taken from the service as a flag. It is not computed from any history list, since this
        // class holds none.
        this.hasHistory = KSoapUtil.getBoolean(item, "HasHistory");
	}

	/**
	 * @return the lastSynchronization
	 */
	public Date getLastSynchronization()
	{
		return lastSynchronization;
	}

	/**
	 * @return the lastSynchronizationResult
	 */
	public WSUSSynchronizationResult getLastSynchronizationResult()
	{
		return lastSynchronizationResult;
	}

	/**
	 * @return the nextSynchronization
	 */
	public Date getNextSynchronization()
	{
		return nextSynchronization;
	}

	/**
	 * @return the status
	 */
	public WSUSSynchronizationStatus getStatus()
	{
		return status;
	}

	/**
	 * @return the hasHistory
	 */
	public boolean isHasHistory()
	{
		// The is-prefix accessor for a boolean field named hasHistory gives the name isHasHistory.
		// Renaming it changes what callers must call.
		return hasHistory;
	}

	/**
	 * @param hasHistory
	 *        the hasHistory to set
	 */
	public void setHasHistory(boolean hasHistory)
	{
		this.hasHistory = hasHistory;
	}

	/**
	 * @param lastSynchronization
	 *        the lastSynchronization to set
	 */
	public void setLastSynchronization(Date lastSynchronization)
	{
		this.lastSynchronization = lastSynchronization;
	}

	/**
	 * @param lastSynchronizationResult
	 *        the lastSynchronizationResult to set
	 */
	public void setLastSynchronizationResult(WSUSSynchronizationResult lastSynchronizationResult)
	{
		this.lastSynchronizationResult = lastSynchronizationResult;
	}

	/**
	 * @param nextSynchronization
	 *        the nextSynchronization to set
	 */
	public void setNextSynchronization(Date nextSynchronization)
	{
		this.nextSynchronization = nextSynchronization;
	}

	/**
	 * @param status
	 *        the status to set
	 */
	public void setStatus(WSUSSynchronizationStatus status)
	{
		this.status = status;
	}

}
