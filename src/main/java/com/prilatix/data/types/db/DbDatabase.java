/*
 * Turns a SOAP description of a database into a serializable record. Scalar fields are read by
 * name through KSoapUtil first. The nested Users and LogFiles collections are then walked, and
 * each item is handed to the DbUser or DbLogFile constructor.
 */
package com.prilatix.data.types.db;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class DbDatabase implements Serializable {
	private static final long serialVersionUID = 6565067030267761865L;

	public int ID;
	/**
	 * Created when the field is initialized, before the constructor body runs, so the loops below
	 * only append to it; LogFiles works the same way.
	 */
	public ArrayList<DbUser> Users = new ArrayList<DbUser>();
	public ArrayList<DbLogFile> LogFiles = new ArrayList<DbLogFile>();
	public String Name;
	public boolean IsSystem;
	public String Status;
	public String Owner;
	public Date CreationDate;
	/**
	 * Size is kept as the text the reply carries and is not parsed to a number.
	 */
	public String Size;
	public Date LastDbBackup;
	public int DbUsersCount;
	public boolean IsReadOnly;
	
	public DbDatabase(SoapObject soap) {
		if (soap == null) {
			throw new RuntimeException(
					"Invalid item as db database.");
		}
		this.ID = KSoapUtil.getInt(soap, "ID");
		this.Name = KSoapUtil.getString(soap, "Name");
		this.IsSystem = KSoapUtil.getBoolean(soap, "IsSystem");
		this.Status = KSoapUtil.getString(soap, "Status");
		this.Owner = KSoapUtil.getString(soap, "Owner");
		// Both dates here go through the ISO getter, the same one DbTable uses for its
		// CreationDate.
		this.CreationDate = KSoapUtil.getIsoDate(soap, "CreationDate");
		this.Size = KSoapUtil.getString(soap, "Size");
		this.LastDbBackup = KSoapUtil.getIsoDate(soap, "LastDbBackup");
		this.DbUsersCount = KSoapUtil.getInt(soap, "DbUsersCount");
		this.IsReadOnly = KSoapUtil.getBoolean(soap, "IsReadOnly");
		
		 // Each Users child becomes a DbUser in reply order; a null child makes DbUser throw,
		 // which stops this whole database from being built.
		 ArrayList<SoapObject> objUsers = KSoapUtil.getSoapProperties(soap, "Users");
		 for(SoapObject objUser : objUsers) {
			 DbUser dbUser = new DbUser(objUser);
			 this.Users.add(dbUser);
		 }
		 
		 ArrayList<SoapObject> objLogFiles = KSoapUtil.getSoapProperties(soap, "LogFiles");
		 for(SoapObject objLogFile : objLogFiles) {
			 DbLogFile dbLogFile = new DbLogFile(objLogFile);
			 this.LogFiles.add(dbLogFile);
		 }
	}

}
