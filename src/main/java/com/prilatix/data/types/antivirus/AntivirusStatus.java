/*
 * Reads an antivirus state snapshot from one SOAP object: an optional nested AntivirusOverview,
 * six can* flags, one for each AntivirusCommandType value, and an error flag with its message. The
 * constructor rejects a null item, builds the overview only when the "Overview" child exists, and
 * then copies the flags and message. The flags are plain fields that setters can change
 * independently, so nothing keeps them consistent with the overview or the error state.
 */
package com.prilatix.data.types.antivirus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here, so the JVM derives one from the class shape, and any
 * change to fields or methods makes previously serialized objects unreadable.
 */
public class AntivirusStatus implements Serializable {

	/**
	 * Stays null when the item has no "Overview" child.
	 */
	private AntivirusOverview overview;
	/**
	 * Primitive booleans, so these flags can never be null and default to false until assigned.
	 */
	private boolean canEnableProtection;
	private boolean canDisableProtection;
	private boolean canStartUpdate;
	private boolean canStopUpdate;
	private boolean canStartScan;
	private boolean canStopScan;
	/**
	 * Exposed through isError() and setError(), not isIsError, so bean-style tools see the
	 * property as "error".
	 */
	private boolean isError;
	private String errorMessage;

	public AntivirusStatus(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as antivirus status");
		}
		
		SoapObject overviewObject = KSoapUtil.getSoapObject(item, "Overview");
		if (overviewObject != null) {
			overview = new AntivirusOverview(overviewObject);
		}
		
		canEnableProtection = KSoapUtil.getBoolean(item, "CanEnableProtection");
		canDisableProtection = KSoapUtil.getBoolean(item, "CanDisableProtection");
		canStartUpdate = KSoapUtil.getBoolean(item, "CanStartUpdate");
		canStopUpdate = KSoapUtil.getBoolean(item, "CanStopUpdate");
		canStartScan = KSoapUtil.getBoolean(item, "CanStartScan");
		canStopScan = KSoapUtil.getBoolean(item, "CanStopScan");
		isError = KSoapUtil.getBoolean(item, "IsError");
		// The message is read whether or not isError is true; callers should check isError before
		// relying on it.
		errorMessage = KSoapUtil.getString(item, "ErrorMessage");
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public AntivirusOverview getOverview() {
		return overview;
	}

	public boolean isCanDisableProtection() {
		return canDisableProtection;
	}

	public boolean isCanEnableProtection() {
		return canEnableProtection;
	}

	public boolean isCanStartScan() {
		return canStartScan;
	}

	public boolean isCanStartUpdate() {
		return canStartUpdate;
	}
	
	public boolean isCanStopScan() {
		return canStopScan;
	}

	public boolean isCanStopUpdate() {
		return canStopUpdate;
	}

	public boolean isError() {
		return isError;
	}

	public void setCanDisableProtection(boolean canDisableProtection) {
		this.canDisableProtection = canDisableProtection;
	}

	public void setCanEnableProtection(boolean canEnableProtection) {
		this.canEnableProtection = canEnableProtection;
	}
	
	public void setCanStartScan(boolean canStartScan) {
		this.canStartScan = canStartScan;
	}

	public void setCanStartUpdate(boolean canStartUpdate) {
		this.canStartUpdate = canStartUpdate;
	}


	public void setCanStopScan(boolean canStopScan) {
		this.canStopScan = canStopScan;
	}

	public void setCanStopUpdate(boolean canStopUpdate) {
		this.canStopUpdate = canStopUpdate;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setOverview(AntivirusOverview overview) {
		this.overview = overview;
	}

}
