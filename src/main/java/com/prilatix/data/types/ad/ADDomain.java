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
		
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.o("Path"))
		{
			Object value = response.k("Path");
			if(value != null && value instanceof SoapPrimitive)
				Path = value.toString();
		}
		
		if(response.o("Name"))
		{
			Object value = response.k("Name");
			if(value != null && value instanceof SoapPrimitive)
				Name = value.toString();
		}
		
		if(response.o("Mode"))
		{
			Object value = response.k("Mode");
			if(value != null && value instanceof SoapPrimitive)
				Mode = value.toString();
		}
		
		if(response.o("ServerName"))
		{
			Object value = response.k("ServerName");
			if(value != null && value instanceof SoapPrimitive)
				ServerName = value.toString();
		}
	}
}
