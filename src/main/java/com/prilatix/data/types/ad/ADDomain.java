package com.prilatix.data.types.ad;

import eq.j_2;
import eq.k_2;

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
	 * passes the k_2 check, so they are never null.
	 */
	public ADDomain(j_2 response)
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
			if(value != null && value instanceof k_2)
				Path = value.toString();
		}
		
		if(response.o("Name"))
		{
			Object value = response.k("Name");
			if(value != null && value instanceof k_2)
				Name = value.toString();
		}
		
		if(response.o("Mode"))
		{
			Object value = response.k("Mode");
			if(value != null && value instanceof k_2)
				Mode = value.toString();
		}
		
		if(response.o("ServerName"))
		{
			Object value = response.k("ServerName");
			if(value != null && value instanceof k_2)
				ServerName = value.toString();
		}
	}
}
