/*
 * Carries the state of a remote SSH terminal session decoded from a SOAP object: output chunks,
 * error text, identifiers, and the closed and error flags. The nested TerminalDataChunk pairs a
 * piece of output text with its index. The outer constructor builds one chunk per Data child
 * before it reads the single-value fields.
 */
package com.prilatix.data.types.sshterminal;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class TerminalStatus implements Serializable {
	public static class TerminalDataChunk implements Serializable
	{
		public String Data;
		public long Index;
		
		public TerminalDataChunk(SoapObject soapObject)
		{
			if (soapObject == null) throw new RuntimeException("Invalid item as terminal data chunk");
			
			Data = KSoapUtil.getString(soapObject, "Data");
			Index = KSoapUtil.getLong(soapObject, "Index");
			
		}
	}
	
	public ArrayList<TerminalDataChunk> Data = new ArrayList<TerminalDataChunk>();
	public String ErrorMessage;
	public String Id;
	public boolean IsClosed;
	public boolean IsError;
	public String TypeId;
	public String ShellId;
	
	public TerminalStatus(SoapObject soapObject)
	{
		if (soapObject == null) throw new RuntimeException("Invalid item as terminal status");
		
		for (SoapObject subSoapObject : KSoapUtil.getSoapProperties(soapObject, "Data")) {
			Data.add(new TerminalDataChunk(subSoapObject));
		}
		
		ErrorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
		Id = KSoapUtil.getString(soapObject, "Id");
		// IsClosed is taken straight from the property's text and compared ignoring case, so
		// "True" or "TRUE" count as closed and any other text counts as open.
		IsClosed = soapObject.getProperty("IsClosed").toString().equalsIgnoreCase("true");
		IsError = KSoapUtil.getBoolean(soapObject, "IsError");
		TypeId = KSoapUtil.getString(soapObject, "TypeId");
		ShellId = KSoapUtil.getString(soapObject, "ShellId");
	}
}
