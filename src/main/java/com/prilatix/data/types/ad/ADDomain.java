/*
 * Parses one Active Directory domain entry (path, name, mode and server name) from a SOAP object.
 * ADDetails creates one of these for each object in its Domains list.
 */
package com.prilatix.data.types.ad;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class ADDomain implements Serializable
{
	private static final long serialVersionUID = 7362634838360737906L;

	public String Path;
	public String Name;
	public String Mode;
	public String ServerName;
	
	/**
	 * All four strings start as "N/A" and are replaced only when the key exists and its value
	 * passes the SoapPrimitive check, so they are never null.
	 */
	public ADDomain(SoapObject response)
	{	
		Path = "N/A";
		Name = "N/A";
		Mode = "N/A";
		ServerName = "N/A";
		
		// Reached after the defaults are set, but a null input still ends in the exception, so
		// callers never get an instance holding only defaults from null.
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.hasProperty("Path"))
		{
			Object value = response.getProperty("Path");
			// A primitive value such as "corp" replaces "N/A"; a nested object under the same key
			// leaves the default in place.
			if(value != null && value instanceof SoapPrimitive)
				Path = value.toString();
		}
		
		if(response.hasProperty("Name"))
		{
			Object value = response.getProperty("Name");
			if(value != null && value instanceof SoapPrimitive)
				Name = value.toString();
		}
		
		if(response.hasProperty("Mode"))
		{
			Object value = response.getProperty("Mode");
			if(value != null && value instanceof SoapPrimitive)
				Mode = value.toString();
		}
		
		if(response.hasProperty("ServerName"))
		{
			Object value = response.getProperty("ServerName");
			if(value != null && value instanceof SoapPrimitive)
				ServerName = value.toString();
		}
	}
}
