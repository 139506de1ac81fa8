/*
 * Holds the outcome of a MAPI connectivity test for one mailbox: identity, server, database, a
 * status enum, result text, error text, latency and a validity flag. Each property is taken only
 * when it is present and is a SoapPrimitive. Text fields are converted with toString and the flag
 * with Boolean.parseBoolean, and the status is mapped onto MAPIResultStatus by constant name.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.MAPIResultStatus;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class ExchangeMailboxMAPIConnectivityResult implements Serializable {
	private static final long serialVersionUID = 7452945574155006041L;
	
	/**
	 * Null whenever the matching property is missing or not a primitive.
	 */
	public String Identity, ServerName, Database;
	/**
	 * Null when the property is missing or not a primitive, and UNKNOWN when its text does not
	 * name a constant.
	 */
	public MAPIResultStatus ResultStatus;
	/**
	 * Latency is kept as text; no numeric conversion happens here.
	 */
	public String Result, Error, Latency;
	public boolean IsValid;
	
	public ExchangeMailboxMAPIConnectivityResult(SoapObject soapObject) {
		if (soapObject == null) {
			throw new RuntimeException("Invalid item received as Exchange Mailbox MAPI Connectivity Result");
		}
		
		if (soapObject.hasProperty("Identity")) {
			Object identity = soapObject.getProperty("Identity");
			if (identity != null && identity instanceof SoapPrimitive) {
				this.Identity = identity.toString();
			}
		}
		
		if (soapObject.hasProperty("ServerName")) {
			Object serverName = soapObject.getProperty("ServerName");
			if (serverName != null && serverName instanceof SoapPrimitive) {
				this.ServerName = serverName.toString();
			}
		}
		
		if (soapObject.hasProperty("Database")) {
			Object database = soapObject.getProperty("Database");
			if (database != null && database instanceof SoapPrimitive) {
				this.Database = database.toString();
			}
		}
		
		if (soapObject.hasProperty("ResultStatus")) {
			Object resultStatus = soapObject.getProperty("ResultStatus");
			if (resultStatus != null && resultStatus instanceof SoapPrimitive) {
				try {
					// valueOf needs the text to match a constant name exactly, case included; any
					// mismatch throws IllegalArgumentException, which the catch below turns into
					// UNKNOWN.
					this.ResultStatus = MAPIResultStatus.valueOf(resultStatus.toString());
				}
				catch(Exception ex) {
					this.ResultStatus = MAPIResultStatus.UNKNOWN;
				}
			}
		}
		
		if (soapObject.hasProperty("Result")) {
			Object result = soapObject.getProperty("Result");
			if (result != null && result instanceof SoapPrimitive) {
				this.Result = result.toString();
			}
		}
		
		if (soapObject.hasProperty("Error")) {
			Object error = soapObject.getProperty("Error");
			if (error != null && error instanceof SoapPrimitive) {
				this.Error = error.toString();
			}
		}
		
		if (soapObject.hasProperty("Latency")) {
			Object latency = soapObject.getProperty("Latency");
			if (latency != null && latency instanceof SoapPrimitive) {
				this.Latency = latency.toString();
			}
		}
		
		if (soapObject.hasProperty("IsValid")) {
			Object isValid = soapObject.getProperty("IsValid");
			if (isValid != null && isValid instanceof SoapPrimitive) {
				// Only text equal to "true", ignoring case, sets IsValid; anything else, including
				// "1", leaves it false.
				this.IsValid = Boolean.parseBoolean(isValid.toString());
			}
		}
	}
}
