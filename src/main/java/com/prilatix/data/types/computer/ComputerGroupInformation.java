/*
 * Summarizes a computer group by name, online, offline and maintenance counts, the NCritical to
 * NLow counters, a read-only flag and group features, without a member list. The SoapObject
 * constructor reads each value by fixed property name through KSoapUtil. The two-argument form
 * runs it and then replaces the name, and the remaining accessors read and write the fields
 * directly.
 */
package com.prilatix.data.types.computer;

import com.prilatix.helper.FeatureParser;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ComputerGroupInformation implements Serializable
{
	private static final long serialVersionUID = 9003855288802777687L;
	/**
	 * Empty only for the no-argument constructor; both parsing constructors overwrite it.
	 */
	private String name = "";
	private int noOnline = 0, noOffline = 0, inMaintenance = 0, notInMaintenance = 0;
	/**
	 * The default true survives only in the no-argument constructor.
	 */
	private boolean readOnly = true;
	private GroupSupportedFeatures features;
	private int nCritical = 0, nElevated = 0, nNormal = 0, nLow = 0;

	public GroupSupportedFeatures getFeatures() 
	{
		return features;
	}
	public int getInMaintenance() 
	{
		return inMaintenance;
	}
	public String getName() 
	{
		return name;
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
	public void setFeatures(GroupSupportedFeatures features) 
	{
		this.features = features;
	}
	public void setInMaintenance(int inMaintenance) 
	{
		this.inMaintenance = inMaintenance;
	}
	public void setName(String name) 
	{
		this.name = name;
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
	public ComputerGroupInformation(SoapObject computerGroupObj) 
	{
		// Null input throws before any field is read.
		if (computerGroupObj == null)
			throw new RuntimeException("Invalid item as computer group information");
		
		name = KSoapUtil.getString(computerGroupObj, "Name");
		noOnline = KSoapUtil.getInt(computerGroupObj, "NoOnline");
		noOffline = KSoapUtil.getInt(computerGroupObj, "NoOffline");
		inMaintenance = KSoapUtil.getInt(computerGroupObj, "InMaintenance");
		notInMaintenance = KSoapUtil.getInt(computerGroupObj, "NotInMaintenance");
		readOnly = KSoapUtil.getBoolean(computerGroupObj, "ReadOnly");
		// Features come from FeatureParser applied to the Features text, and the result is stored
		// as returned.
		features = FeatureParser.parseGroupFeatures(KSoapUtil.getString(computerGroupObj, "Features"));
		nCritical = KSoapUtil.getInt(computerGroupObj, "NCritical");
		nElevated = KSoapUtil.getInt(computerGroupObj, "NElevated");
		nNormal = KSoapUtil.getInt(computerGroupObj, "NNormal");
		nLow = KSoapUtil.getInt(computerGroupObj, "NLow");
	}
	/**
	 * The Name property read by the delegated constructor is discarded in favor of this argument,
	 * which may itself be null.
	 */
	public ComputerGroupInformation(SoapObject computerGroupObj, String name) 
	{
		this(computerGroupObj);
		this.name = name;
	}
	/**
	 * Leaves name empty, counts 0, readOnly true and features null.
	 */
	public ComputerGroupInformation()
	{
	}
}
