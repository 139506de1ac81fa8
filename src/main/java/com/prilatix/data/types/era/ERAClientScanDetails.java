/*
 * Full record of one scan. It has the six fields of ERAClientScan plus received date, scanned
 * targets, user, type and a list of log lines. The constructor reads the scalar properties first,
 * then turns each child of "LogLines" into an ERAClientScanLogLine, in the order they come back.
 * Getters and setters expose every field, and the list is shared by reference, not copied.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ERAClientScanDetails implements Serializable {
	private static final long serialVersionUID = 5831417918742809083L;

	private int identifier;
	private String dateOccurred;
	private int scannedFiles;
	private int infectedFiles;
	private int cleanedFiles;
	private String status;
	/**
	 * These four fields start with a capital letter, unlike the rest; the setters assign them
	 * without "this.".
	 */
	private String DateReceived;
	private String ScannedTargets;
	private String User;
	private String Type;
	/**
	 * Initialized at declaration, so after construction the list is empty rather than null when
	 * the reply has no log lines, unless setLogLines(null) is called later.
	 */
	private ArrayList<ERAClientScanLogLine>LogLines = new ArrayList<ERAClientScanLogLine>();

	public ERAClientScanDetails(SoapObject soapObject)
	{
		super();
		if (soapObject == null)
			throw new RuntimeException("Invalid item as ERA Client Scan Details");
		this.identifier = KSoapUtil.getInt(soapObject, "Identifier");
		this.dateOccurred = KSoapUtil.getString(soapObject, "DateOccurred");
		this.scannedFiles = KSoapUtil.getInt(soapObject, "ScannedFiles");
		this.infectedFiles = KSoapUtil.getInt(soapObject, "InfectedFiles");
		this.cleanedFiles = KSoapUtil.getInt(soapObject, "CleanedFiles");
		this.status = KSoapUtil.getString(soapObject, "Status");
		this.DateReceived = KSoapUtil.getString(soapObject, "DateReceived");
		this.ScannedTargets = KSoapUtil.getString(soapObject, "ScannedTargets");
		this.User = KSoapUtil.getString(soapObject,"User");
		this.Type = KSoapUtil.getString(soapObject,"Type");
		// Each child is converted in turn; a null child makes ERAClientScanLogLine throw, which
		// aborts the whole constructor and discards the lines already added.
		for(SoapObject tmp : KSoapUtil.getSoapProperties(soapObject,"LogLines"))
		{
			this.LogLines.add(new ERAClientScanLogLine(tmp));
		}
	}

	public int getCleanedFiles() {
		return cleanedFiles;
	}
	public String getDateOccurred() {
		return dateOccurred;
	}
	public String getDateReceived() {
		return DateReceived;
	}
	public int getIdentifier() {
		return identifier;
	}
	public int getInfectedFiles() {
		return infectedFiles;
	}
	/**
	 * Returns the object's own list, so adding or removing entries through the result changes this
	 * record.
	 */
	public ArrayList<ERAClientScanLogLine> getLogLines() {
		return LogLines;
	}
	public int getScannedFiles() {
		return scannedFiles;
	}
	public String getScannedTargets() {
		return ScannedTargets;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return Type;
	}
	public String getUser() {
		return User;
	}
	public void setCleanedFiles(int cleanedFiles) {
		this.cleanedFiles = cleanedFiles;
	}
	public void setDateOccurred(String dateOccurred) {
		this.dateOccurred = dateOccurred;
	}
	public void setDateReceived(String dateReceived) {
		DateReceived = dateReceived;
	}
	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}
	public void setInfectedFiles(int infectedFiles) {
		this.infectedFiles = infectedFiles;
	}
	/**
	 * Replaces the list reference without copying; later changes to the passed list show up here.
	 */
	public void setLogLines(ArrayList<ERAClientScanLogLine> logLines) {
		LogLines = logLines;
	}
	public void setScannedFiles(int scannedFiles) {
		this.scannedFiles = scannedFiles;
	}
	public void setScannedTargets(String scannedTargets) {
		ScannedTargets = scannedTargets;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		Type = type;
	}
	public void setUser(String user) {
		User = user;
	}
}
