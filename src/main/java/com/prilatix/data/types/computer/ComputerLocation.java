/*
 * Holds a device's coordinates and place names read from a SoapObject, one KSoapUtil lookup per
 * field after rejecting null input.
 */
package com.prilatix.data.types.computer;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ComputerLocation implements Serializable
{
	private static final long serialVersionUID = 8791737701203682397L;
	/**
	 * Stored as float, which keeps about seven significant digits, so a coordinate near 100
	 * degrees keeps about five decimal places.
	 */
	public float Latitude;
	public float Longitude;
	public String Country;
	public String Region;
	public String City;
	public String IPAddress;
	public ComputerLocation(SoapObject computerGroupObj) 
	{
		if (computerGroupObj == null)
			throw new RuntimeException("Invalid item");
		
		Latitude = KSoapUtil.getFloat(computerGroupObj, "Latitude");
		Longitude = KSoapUtil.getFloat(computerGroupObj, "Longitude");
		Country = KSoapUtil.getString(computerGroupObj, "Country");
		Region = KSoapUtil.getString(computerGroupObj, "Region");
		City = KSoapUtil.getString(computerGroupObj, "City");
		IPAddress = KSoapUtil.getString(computerGroupObj, "IPAddress");
	}
}
