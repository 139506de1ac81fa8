/*
 * Holds a computer group's online, offline and maintenance counts, the NCritical to NLow counters,
 * a read-only flag, group features and its member computers. The SoapObject constructor fills each
 * field from a fixed property name through KSoapUtil and wraps every element of Computers as a
 * RegisteredComputer, appending in the order returned. The getters and setters then expose the
 * fields directly with no validation.
 */
package com.prilatix.data.types.computer;

import com.prilatix.helper.FeatureParser;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ComputerGroupDetails implements Serializable
{
	private static final long serialVersionUID = -3606207814189410388L;
	private int noOnline = 0, noOffline = 0, inMaintenance = 0, notInMaintenance = 0;
	/**
	 * True only as the default for the no-argument constructor; the SoapObject constructor always
	 * overwrites it.
	 */
	private boolean readOnly = true;
	private GroupSupportedFeatures features;
	private int nCritical = 0, nElevated = 0, nNormal = 0, nLow = 0;
	/**
	 * Initialized at declaration so the constructor can append to it and the no-argument
	 * constructor yields an empty, non-null list.
	 */
	private ArrayList<RegisteredComputer> computers = new ArrayList<RegisteredComputer>();
	
	/**
	 * Returns the live list, not a copy, so edits by the caller change this object.
	 */
	public ArrayList<RegisteredComputer> getComputers() 
	{
		return computers;
	}
	public GroupSupportedFeatures getFeatures() 
	{
		return features;
	}
	public int getInMaintenance() 
	{
		return inMaintenance;
	}
	public int getNoOffline() 
	{
		return noOffline;
	}
	public int getNoOnline() 
	{
		return noOnline;
	}
	public int getNotInMaintenance() 
	{
		return notInMaintenance;
	}
	public int getnCritical() 
	{
		return nCritical;
	}
	public int getnElevated() 
	{
		return nElevated;
	}
	public int getnLow() 
	{
		return nLow;
	}
	public int getnNormal() 
	{
		return nNormal;
	}
	public boolean isReadOnly() 
	{
		return readOnly;
	}
	/**
	 * Replaces the list by reference; passing null makes getComputers return null.
	 */
	public void setComputers(ArrayList<RegisteredComputer> computers) 
	{
		this.computers = computers;
	}
	public void setFeatures(GroupSupportedFeatures features) 
	{
		this.features = features;
	}
	public void setInMaintenance(int inMaintenance) 
	{
		this.inMaintenance = inMaintenance;
	}
	public void setNoOffline(int noOffline) 
	{
		this.noOffline = noOffline;
	}
	public void setNoOnline(int noOnline) 
	{
		this.noOnline = noOnline;
	}
	public void setNotInMaintenance(int notInMaintenance) 
	{
		this.notInMaintenance = notInMaintenance;
	}
	public void setReadOnly(boolean readOnly) 
	{
		this.readOnly = readOnly;
	}
	public void setnCritical(int nCritical) 
	{
		this.nCritical = nCritical;
	}
	public void setnElevated(int nElevated) 
	{
		this.nElevated = nElevated;
	}
	public void setnLow(int nLow) 
	{
		this.nLow = nLow;
	}
	public void setnNormal(int nNormal) 
	{
		this.nNormal = nNormal;
	}
	public ComputerGroupDetails(SoapObject computerGroupObj) 
	{
		// A null group is rejected before any property is read.
		if (computerGroupObj == null)
			throw new RuntimeException("Invalid item as computer group details");

		noOnline = KSoapUtil.getInt(computerGroupObj, "NoOnline");
		noOffline = KSoapUtil.getInt(computerGroupObj, "NoOffline");
		inMaintenance = KSoapUtil.getInt(computerGroupObj, "InMaintenance");
		notInMaintenance = KSoapUtil.getInt(computerGroupObj, "NotInMaintenance");
		readOnly = KSoapUtil.getBoolean(computerGroupObj, "ReadOnly");
		features = FeatureParser.parseGroupFeatures(KSoapUtil.getString(computerGroupObj, "Features"));
		nCritical = KSoapUtil.getInt(computerGroupObj, "NCritical");
		nElevated = KSoapUtil.getInt(computerGroupObj, "NElevated");
		nNormal = KSoapUtil.getInt(computerGroupObj, "NNormal");
		nLow = KSoapUtil.getInt(computerGroupObj, "NLow");

		ArrayList<SoapObject> soapComputers = KSoapUtil.getSoapProperties(computerGroupObj, "Computers");
	    for (SoapObject soapComputer : soapComputers){
			computers.add(new RegisteredComputer(soapComputer));
		}
	}
	/**
	 * Leaves counts at 0, readOnly true, features null and computers empty.
	 */
	public ComputerGroupDetails()
	{
	}
}
