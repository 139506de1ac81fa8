/*
 * Summary of a single scan: an id, the date as a string, scanned, infected and cleaned file counts
 * as ints, and a status text. All of these are read from a SOAP object in the constructor, and
 * getters and setters give plain field access. ERAClientScans builds one instance for each child
 * of its "Scans" property.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ERAClientScan implements Serializable {
	private static final long serialVersionUID = -2901905955434221442L;

	private int identifier;
	private String dateOccurred;
	private int scannedFiles;
	private int infectedFiles;
	private int cleanedFiles;
	private String status;

	/**
	 * A null SOAP object raises a RuntimeException. The six properties are then read in field
	 * order, and the keys must match exactly.
	 */
	public ERAClientScan(SoapObject soapObject)
	{
		super();
		if (soapObject == null)
			throw new RuntimeException("Invalid item as ERA Client Scan");
		this.identifier = KSoapUtil.getInt(soapObject, "Identifier");
		this.dateOccurred = KSoapUtil.getString(soapObject, "DateOccurred");
		// The counts are ints, while ERAClientDetails reads similar counts as longs, so a very
		// large count may need a different type here.
		this.scannedFiles = KSoapUtil.getInt(soapObject, "ScannedFiles");
		this.infectedFiles = KSoapUtil.getInt(soapObject, "InfectedFiles");
		this.cleanedFiles = KSoapUtil.getInt(soapObject, "CleanedFiles");
		this.status = KSoapUtil.getString(soapObject, "Status");
	}

	public int getCleanedFiles() {
		return cleanedFiles;
	}

	public String getDateOccurred() {
		return dateOccurred;
	}

	public int getIdentifier() {
		return identifier;
	}

	public int getInfectedFiles() {
		return infectedFiles;
	}

	public int getScannedFiles() {
		return scannedFiles;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Setters store values without checks, so cleaned or infected counts can be set higher than
	 * scannedFiles.
	 */
	public void setCleanedFiles(int cleanedFiles) {
		this.cleanedFiles = cleanedFiles;
	}

	public void setDateOccurred(String dateOccurred) {
		this.dateOccurred = dateOccurred;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public void setInfectedFiles(int infectedFiles) {
		this.infectedFiles = infectedFiles;
	}

	public void setScannedFiles(int scannedFiles) {
		this.scannedFiles = scannedFiles;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
