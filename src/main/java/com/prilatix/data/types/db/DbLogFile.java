/*
 * Holds one log file's ID, name and size, read by name from a SOAP object; Size stays text.
 */
package com.prilatix.data.types.db;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class DbLogFile implements Serializable {
	private static final long serialVersionUID = 1599496271770763016L;

	public int ID;
	public String Name; 
	public String Size;
	
	public DbLogFile(SoapObject soap) {
		// DbDatabase builds one of these for each LogFiles entry, so a null entry aborts the
		// enclosing database.
		if (soap == null) {
			throw new RuntimeException(
					"Invalid item as db log file.");
		}
		this.ID = KSoapUtil.getInt(soap, "ID");
		this.Name = KSoapUtil.getString(soap, "Name");
		this.Size = KSoapUtil.getString(soap, "Size");
	}

}
