/*
 * Turns one SOAP response object into a serializable license summary. The constructor reads the
 * customer name, the user count, the evaluation and expiry flags and the expiration date. It then
 * wraps each element under "Licenses" in its own ERALicenseDetails and finally reads an error flag
 * and message from the same object. Getters and setters then expose and overwrite these fields
 * with no checks.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ERALicenseInfo implements Serializable {
	private static final long serialVersionUID = -3974301310877738802L;
	private String customerName, errorMessage;
	private Date expirationDate;
	private int totalUserCount;
	/**
	 * isError and errorMessage are stored next to the license data rather than in place of it, so
	 * a caller has to look at isError to tell an error reply from a normal one.
	 */
	private boolean evaluation, expired, isError; 
	/**
	 * Starts out empty, so a reply whose "Licenses" list yields nothing leaves an empty list
	 * rather than null; setLicenses can still replace it with any list, null included.
	 */
	private ArrayList<ERALicenseDetails> licenses = new ArrayList<ERALicenseDetails>();
	
	public ERALicenseInfo(SoapObject soapObject) {
		// A null object is rejected with an unchecked exception instead of producing an instance
		// whose fields are all unset.
		if (soapObject == null) {
			throw new RuntimeException("Invalid item as ERA License Info");
		}
		
		this.customerName = KSoapUtil.getString(soapObject, "CustomerName");
		this.totalUserCount = KSoapUtil.getInt(soapObject, "TotalUserCount");
		this.evaluation = KSoapUtil.getBoolean(soapObject, "Evaluation");
		this.expired = KSoapUtil.getBoolean(soapObject, "Expired");
		this.expirationDate = KSoapUtil.getDate(soapObject, "ExpirationDate");
	
		// Each nested object goes through the ERALicenseDetails constructor in order; if one of
		// them throws, the whole ERALicenseInfo construction fails and the error fields below are
		// never read.
		ArrayList<SoapObject> licenses = KSoapUtil.getSoapProperties(soapObject, "Licenses");
		for(SoapObject license : licenses) {
			this.licenses.add(new ERALicenseDetails(license));
		}
		
		this.errorMessage = KSoapUtil.getString(soapObject, "ErrorMessage");
		this.isError = KSoapUtil.getBoolean(soapObject, "IsError");
	}
	
	public String getCustomerName() {
		return this.customerName;
	}
	
	public String getErrorMessage() {
		return this.errorMessage;
	}
	
	public Date getExpirationDate() {
		return this.expirationDate;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller also change this
	 * object.
	 */
	public ArrayList<ERALicenseDetails> getLicenses() {
		return this.licenses;
	}
	
	public int getTotalUserCount() {
		return this.totalUserCount;
	}
	
	public boolean isError() {
		return this.isError;
	}
	
	public boolean isEvaluation() {
		return this.evaluation;
	}
	
	public boolean isExpired() {
		return this.expired;
	}
	
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	
	public void setError(boolean isError) {
		this.isError = isError;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public void setEvaluation(boolean evaluation) {
		this.evaluation = evaluation;
	}
	
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
	
	public void setExpired(boolean expired) {
		this.expired = expired;
	}
	
	public void setLicenses(ArrayList<ERALicenseDetails> licenses) {
		this.licenses = licenses;
	}
	
	public void setTotalUserCount(int totalUserCount) {
		this.totalUserCount = totalUserCount;
	}
}
