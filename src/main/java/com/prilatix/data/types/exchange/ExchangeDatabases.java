/*
 * Parses a SOAP object holding a list of Exchange databases plus a target server string. Each
 * element under "Databases" becomes an ExchangeDatabase, and a null object throws.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeDatabases implements Serializable {
	private static final long serialVersionUID = -6381238016475906361L;
	
	private ArrayList<ExchangeDatabase> databases = new ArrayList<ExchangeDatabase>();
	private String targetServer;
	
	public ExchangeDatabases(SoapObject soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item received as Exchange Databases");
		}
		
		// The databases are parsed before TargetServer; if any element makes ExchangeDatabase
		// throw, construction stops and TargetServer is never read.
		ArrayList<SoapObject> list = KSoapUtil.getSoapProperties(soapObject, "Databases");
		for(SoapObject database : list) {
			databases.add(new ExchangeDatabase(database));
		}
		
		this.targetServer = KSoapUtil.getString(soapObject, "TargetServer");
	}
	
	/**
	 * Returns the stored list itself, so changes made by the caller change this object.
	 */
	public ArrayList<ExchangeDatabase> getDatabases() {
		return databases;
	}
	
	public String getTargetServer() {
		return targetServer;
	}
	
	public void setDatabases(ArrayList<ExchangeDatabase> databases) {
		this.databases = databases;
	}
	
	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}
}
