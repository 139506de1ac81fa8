/*
 * Summary counters parsed from a SoapObject. The constructor hands the object to WSUSBaseType and
 * then reads ten named integer properties through KSoapUtil.getInt, each into its own int field.
 * The counters are stored exactly as read. The code keeps no relationship between them, such as a
 * total equal to the sum of its parts, and the getters and setters just read and write single
 * fields.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

public class WSUSOverview extends WSUSBaseType {
	
	private static final long serialVersionUID = 7498547555632251162L;

	private int approvedUpdates;
	/**
	 * Read from "Computers", a separate property. It is not calculated from the three per-status
	 * computer counters below.
	 */
	private int computers;
	/**
	 * This field and the next two hold computer counts broken down by status. Their names differ
	 * slightly from the per-update counters, for example "InstalledOrNotApplicable" here versus
	 * "InstalledOrNonApplicable" in WSUSComputerDetails.
	 */
	private int computersInstalledOrNotApplicable;
	private int computersNeedingUpdates;
	private int computersWithErrors;
	/**
	 * This field, approvedUpdates and unapprovedUpdates count updates by approval state. The three
	 * update-status counters count updates by installation outcome.
	 */
	private int declinedUpdates;
	private int unapprovedUpdates;
	private int updatesInstalledOrNotApplicable;
	private int updatesNeededByComputers;
	private int updatesWithErrors;
	
	public WSUSOverview (SoapObject soapObject)
	{
		super(soapObject);

		// The reads run in a different order from the field declarations. Each reads its own
		// property name, so their order has no effect.
		this.computersWithErrors = KSoapUtil.getInt(soapObject, "ComputersWithErrors");
		this.computersNeedingUpdates = KSoapUtil.getInt(soapObject, "ComputersNeedingUpdates");
		this.computersInstalledOrNotApplicable = KSoapUtil.getInt(soapObject, "ComputersInstalledOrNotApplicable");
		this.updatesWithErrors = KSoapUtil.getInt(soapObject, "UpdatesWithErrors");
		this.updatesNeededByComputers = KSoapUtil.getInt(soapObject, "UpdatesNeededByComputers");
		this.updatesInstalledOrNotApplicable = KSoapUtil.getInt(soapObject, "UpdatesInstalledOrNotApplicable");
		this.unapprovedUpdates = KSoapUtil.getInt(soapObject, "UnapprovedUpdates");
		this.approvedUpdates = KSoapUtil.getInt(soapObject, "ApprovedUpdates");
		this.declinedUpdates = KSoapUtil.getInt(soapObject, "DeclinedUpdates");
		// Read last. As with the other nine counters, the value comes only from the response and
		// is never checked against the per-status counts.
		this.computers = KSoapUtil.getInt(soapObject, "Computers");
	}

	public int getApprovedUpdates ()
	{
		return this.approvedUpdates;
	}

	public int getComputers ()
	{
		return this.computers;
	}

	public int getComputersInstalledOrNotApplicable ()
	{
		return this.computersInstalledOrNotApplicable;
	}

	public int getComputersNeedingUpdates ()
	{
		return this.computersNeedingUpdates;
	}

	public int getComputersWithErrors ()
	{
		return this.computersWithErrors;
	}

	public int getDeclinedUpdates ()
	{
		return this.declinedUpdates;
	}

	public int getUnapprovedUpdates ()
	{
		return this.unapprovedUpdates;
	}

	public int getUpdatesInstalledOrNotApplicable ()
	{
		return this.updatesInstalledOrNotApplicable;
	}

	public int getUpdatesNeededByComputers ()
	{
		return this.updatesNeededByComputers;
	}

	public int getUpdatesWithErrors ()
	{
		return this.updatesWithErrors;
	}

	/**
	 * Setters only change the in-memory value and leave the source SoapObject untouched.
	 */
	public void setApprovedUpdates (int value)
	{
		this.approvedUpdates = value;
	}

	public void setComputers (int value)
	{
		this.computers = value;
	}

	public void setComputersInstalledOrNotApplicable (int value)
	{
		this.computersInstalledOrNotApplicable = value;
	}

	public void setComputersNeedingUpdates (int value)
	{
		this.computersNeedingUpdates = value;
	}

	public void setComputersWithErrors (int value)
	{
		this.computersWithErrors = value;
	}

	public void setDeclinedUpdates (int value)
	{
		this.declinedUpdates = value;
	}

	public void setUnapprovedUpdates (int value)
	{
		this.unapprovedUpdates = value;
	}

	public void setUpdatesInstalledOrNotApplicable (int value)
	{
		this.updatesInstalledOrNotApplicable = value;
	}

	public void setUpdatesNeededByComputers (int value)
	{
		this.updatesNeededByComputers = value;
	}

	public void setUpdatesWithErrors (int value)
	{
		this.updatesWithErrors = value;
	}

}
