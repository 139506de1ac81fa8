/*
 * Represents the check result for one server's SSL certificate, built from a SOAP object and then
 * exposed through getters and setters. The constructor reads the server name, port, status, status
 * text and last check time by property name.
 */
package com.prilatix.data.types.ssl;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SSLCertificate implements Serializable {
	private static final long serialVersionUID = -6735927144825911902L;

	private String serverName;
	private int port;
	private SSLCertificateStatus status = SSLCertificateStatus.UNKNOWN;
	private String statusString = "Checking...";
	private Date lastChecked = null;

	public SSLCertificate(SoapObject soapObject) {
		if (soapObject == null) throw new RuntimeException("Invalid item as ssl certificate");
		serverName = KSoapUtil.getString(soapObject, "ServerName");
		// -1 is the fallback handed to getInt, which keeps a missing port apart from any real port
		// number.
		port = KSoapUtil.getInt(soapObject, "Port", -1);

		// Field initializers run before this body, so the fallback handed to getEnum is UNKNOWN.
		status = KSoapUtil.getEnum(soapObject, "Status", SSLCertificateStatus.class, status);
		statusString = KSoapUtil.getString(soapObject, "StatusString");
		lastChecked = KSoapUtil.getDate(soapObject, "LastChecked");		
	}
	
	public Date getLastChecked() {
		return lastChecked;
	}

	public int getPort() {
		return port;
	}

	public String getServerName() {
		return serverName;
	}

	public SSLCertificateStatus getStatus() {
		return status;
	}

	public String getStatusString() {
		return statusString;
	}

	public void setLastChecked(Date lastChecked) {
		this.lastChecked = lastChecked;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setStatus(SSLCertificateStatus status) {
		this.status = status;
	}

	public void setStatusString(String statusString) {
		this.statusString = statusString;
	}
}
