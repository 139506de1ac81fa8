package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import eq.j_2;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeDatabases implements Serializable {
	private static final long serialVersionUID = -6381238016475906361L;
	
	private ArrayList<ExchangeDatabase> databases = new ArrayList<ExchangeDatabase>();
	private String targetServer;
	
	/**
	 * Throws on a null argument. Each element goes through ExchangeDatabase's constructor, which
	 * throws on null, so one null entry aborts the whole build and targetServer is never read.
	 */
	public ExchangeDatabases(j_2 soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item received as Exchange Databases");
		}
		
		ArrayList<j_2> list = KSoapUtil.getSoapProperties(soapObject, "Databases");
		for(j_2 database : list) {
			databases.add(new ExchangeDatabase(database));
		}
		
		this.targetServer = KSoapUtil.getString(soapObject, "TargetServer");
	}
	
	/**
	 * Returns the live list, not a copy.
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
