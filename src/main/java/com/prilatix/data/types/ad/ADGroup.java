/*
 * Parses one Active Directory group from a SOAP object: four text fields, two yes/no flags, a
 * scope and a type mapped onto enums, and a summary type. Each field is read on its own, and only
 * when its key exists and holds a SoapPrimitive, so absent data shows up as null.
 * ADGroupsSearchResult builds one ADGroup for each object under its Groups key.
 */
package com.prilatix.data.types.ad;

import com.prilatix.data.types.computer.GroupScopeEnum;
import com.prilatix.data.types.computer.GroupTypeEnum;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class ADGroup implements Serializable
{
	private static final long serialVersionUID = 2790433722016687183L;

	public String Path;
	public String Name;
	public String Description;
	public String DomainName;
	/**
	 * Boxed so that null can mean the flag was not sent, which is different from false.
	 */
	public Boolean IsPrimary;
	public Boolean IsBuiltIn;
	public GroupScopeEnum GroupScope;
	public GroupTypeEnum GroupType;
	public String SummaryType;
	
	/**
	 * Unlike ADDomain, no defaults: every field, including the boxed Booleans, stays null when its
	 * key is missing or its value fails the SoapPrimitive check.
	 */
	public ADGroup(SoapObject response)
	{	
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.hasProperty("Path"))
		{
			Object value = response.getProperty("Path");
			if(value != null && value instanceof SoapPrimitive)
				Path = value.toString();
		}
		
		if(response.hasProperty("Name"))
		{
			Object value = response.getProperty("Name");
			if(value != null && value instanceof SoapPrimitive)
				Name = value.toString();
		}
		
		if(response.hasProperty("Description"))
		{
			Object value = response.getProperty("Description");
			if(value != null && value instanceof SoapPrimitive)
				Description = value.toString();
		}
		
		if(response.hasProperty("DomainName"))
		{
			Object value = response.getProperty("DomainName");
			if(value != null && value instanceof SoapPrimitive)
				DomainName = value.toString();
		}
		
		if(response.hasProperty("IsPrimary"))
		{
			Object value = response.getProperty("IsPrimary");
			// parseBoolean ignores case and returns false for anything other than "true", so "1"
			// or "yes" becomes false rather than an error.
			if(value != null && value instanceof SoapPrimitive)
				IsPrimary = Boolean.parseBoolean(value.toString());
		}
		
		if(response.hasProperty("IsBuiltIn"))
		{
			Object value = response.getProperty("IsBuiltIn");
			if(value != null && value instanceof SoapPrimitive)
				IsBuiltIn = Boolean.parseBoolean(value.toString());
		}
		
		if(response.hasProperty("GroupScope"))
		{
			Object value = response.getProperty("GroupScope");
			if(value != null && value instanceof SoapPrimitive)
				GroupScope = GroupScopeEnum.valueOf(value.toString());
		}
		
		if(response.hasProperty("GroupType"))
		{
			Object value = response.getProperty("GroupType");
			// Same exact-name rule as GroupScope: unknown text throws instead of leaving the field
			// null.
			if(value != null && value instanceof SoapPrimitive)
				GroupType = GroupTypeEnum.valueOf(value.toString());
		}
		
		if(response.hasProperty("SummaryType"))
		{
			Object value = response.getProperty("SummaryType");
			if(value != null && value instanceof SoapPrimitive)
				SummaryType = value.toString();
		}
	}
}
