/*
 * One line of a scan log: its text plus separate warning and critical flags. All three are read
 * from a SOAP object. ERAClientScanDetails creates one for each child of its "LogLines" property.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ERAClientScanLogLine implements Serializable {
	private static final long serialVersionUID = -7363855019553433963L;

	private String text;
	private boolean isWarning;
	private boolean isCritical;

	/**
	 * A null SOAP object raises a RuntimeException.
	 */
	public ERAClientScanLogLine(SoapObject soapObject)
	{
		super();
		if (soapObject == null)
			throw new RuntimeException("Invalid item as ERA Client Scan Log Line");
		this.text = KSoapUtil.getString(soapObject,"Text");
		// The two flags are read independently, so a line may be marked both warning and critical,
		// or neither.
		this.isWarning = KSoapUtil.getBoolean(soapObject,"IsWarning");
		this.isCritical = KSoapUtil.getBoolean(soapObject,"IsCritical");
	}

	public String getText() {
		return text;
	}

	public boolean isCritical() {
		return isCritical;
	}

	public boolean isWarning() {
		return isWarning;
	}

	public void setCritical(boolean isCritical) {
		this.isCritical = isCritical;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setWarning(boolean isWarning) {
		this.isWarning = isWarning;
	}
}
