/*
 * Holds the description of one SQL Server instance as read from a SOAP response. The constructor
 * copies the text fields and the processor count by property name and builds one SqlServerLog per
 * ErrorLogFiles child. It reads the two agent flags last.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SqlServerInfo implements Serializable {
	private static final long serialVersionUID = 1775418105750718075L;
	
	public String Name;
	public String Product;
	public String OperatingSystem;
	public String Platform;
	public String Version;
	public String Memory;
	public String Edition;
	public int ProcessorsCount;
	public String RootFolder;
	/**
	 * Entries keep the order of the ErrorLogFiles children; each holds the id, name and last
	 * access date of one error log file.
	 */
	public ArrayList<SqlServerLog> ErrorLogFiles = new ArrayList<SqlServerLog>();
	public boolean IsSqlServerAgentSupported;
	public boolean IsSqlServerAgentRunning;

	public SqlServerInfo(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as sql server info");
		
		Name = KSoapUtil.getString(soapObject, "Name");
		Product = KSoapUtil.getString(soapObject, "Product");
		OperatingSystem = KSoapUtil.getString(soapObject, "OperatingSystem");
		Platform = KSoapUtil.getString(soapObject, "Platform");
		Version = KSoapUtil.getString(soapObject, "Version");
		Memory = KSoapUtil.getString(soapObject, "Memory");
		Edition = KSoapUtil.getString(soapObject, "Edition");
		ProcessorsCount = KSoapUtil.getInt(soapObject, "ProcessorsCount");
		RootFolder = KSoapUtil.getString(soapObject, "RootFolder");
		
		for (SoapObject subSoapObject : KSoapUtil.getSoapProperties(soapObject, "ErrorLogFiles")) {
			ErrorLogFiles.add(new SqlServerLog(subSoapObject));
		}
		
		// Supported and running are read as two separate flags, and the constructor does not make
		// one depend on the other.
		IsSqlServerAgentSupported = KSoapUtil.getBoolean(soapObject, "IsSqlServerAgentSupported");
		IsSqlServerAgentRunning = KSoapUtil.getBoolean(soapObject, "IsSqlServerAgentRunning");
	}
}
