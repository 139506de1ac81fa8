/*
 * Converts a SOAP table description into scalar fields plus a Columns list, with each entry built
 * by DbColumn from a nested object. DbTables creates one of these for every object under its
 * Tables property.
 */
package com.prilatix.data.types.db;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class DbTable implements Serializable {
	private static final long serialVersionUID = -1079406372089479071L;

	public int ID;
	public String Name; 
	public String DatabaseName;
	/**
	 * Created at field initialization, so the column loop at the end of the constructor only
	 * appends.
	 */
	public ArrayList<DbColumn> Columns = new ArrayList<DbColumn>();
	public Date CreationDate;
	public String SpaceUsed;
	/**
	 * RowCount is read with getLong into a long, unlike the int ID.
	 */
	public long RowCount;
	public String Schema;
	
	public DbTable(SoapObject soap) {
		if (soap == null) {
			throw new RuntimeException(
					"Invalid item as db table.");
		}
		this.ID = KSoapUtil.getInt(soap, "ID");
		this.Name = KSoapUtil.getString(soap, "Name");
		this.DatabaseName = KSoapUtil.getString(soap, "DatabaseName");
		this.CreationDate = KSoapUtil.getIsoDate(soap, "CreationDate");
		this.SpaceUsed = KSoapUtil.getString(soap, "SpaceUsed");
		this.RowCount = KSoapUtil.getLong(soap, "RowCount");
		this.Schema = KSoapUtil.getString(soap, "Schema");

		 // Columns keep reply order; a null child makes DbColumn throw and aborts this table.
		 ArrayList<SoapObject> objColumns = KSoapUtil.getSoapProperties(soap, "Columns");
		 for(SoapObject objColumn : objColumns) {
			 DbColumn dbColumn = new DbColumn(objColumn);
			 this.Columns.add(dbColumn);
		 }
	}
}
