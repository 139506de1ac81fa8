/*
 * Holds the details of one task run on a monitored object, filled once from a ksoap2 SoapObject
 * and then read or changed through getters and setters. The constructor reads each field by its
 * SOAP property name through KSoapUtil: strings as text, times as ISO dates, counts as Integer,
 * the status as an enum and four flags as booleans. After construction no field depends on
 * another, so the setters change one value at a time.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable, so each field type here must stay serializable.
 */
public class SCOMMonitoredObjectTaskResultDetails implements Serializable {

	private static final long serialVersionUID = 1649358652328787595L;
	private String identifier;
	private String taskIdentifier;
	private String objectIdentifier;
	private Date timeScheduled;
	/**
	 * Falls back to Unknown when the constructor cannot map the Status property, so code reading
	 * this field can rely on an enum constant being there after parsing.
	 */
	private SCOMMonitoredObjectTaskStatus status;
	/**
	 * Declared as Integer rather than int, so unlike the boolean flags this field can hold null;
	 * callers should check before unboxing.
	 */
	private Integer errorCode;
	private String errorMessage;
	private String output;
	private String rawOutput;
	private String progressData;
	private Date progressLastModified;
	private String progressMessage;
	/**
	 * Also an Integer, so it can hold null; it needs the same check as errorCode before arithmetic
	 * or unboxing.
	 */
	private Integer progressValue;
	private String runningAs;
	private Date statusLastModified;
	private String submittedBy;
	private Date timeStarted;
	private Date timeFinished;
	private boolean canSuspend;
	private boolean canResume;
	private boolean canCancel;
	private boolean hasError;
	/**
	 * Kept apart from errorMessage: the two are read from different properties, Error and
	 * ErrorMessage, and neither is derived from the other.
	 */
	private String error;
	
	/**
	 * Builds the object from one SOAP response element, and the SoapObject must not be null. Each
	 * property is read on its own, so the order of the reads below does not matter.
	 */
	public SCOMMonitoredObjectTaskResultDetails(SoapObject object) {
		if (object == null) {
			// The check comes before any read, so a null element fails here with this message, not
			// inside KSoapUtil.
			throw new RuntimeException("Invalid item as SCOM monitored object task result details");
		}
		identifier = KSoapUtil.getString(object, "Identifier");
		taskIdentifier = KSoapUtil.getString(object, "TaskIdentifier");
		objectIdentifier = KSoapUtil.getString(object, "ObjectIdentifier");
		timeScheduled = KSoapUtil.getIsoDate(object, "TimeScheduled");
		// Passes the enum class and Unknown as the fallback value, so a status name that is
		// missing or not recognised gives Unknown, not an exception or null.
		status = KSoapUtil.getEnum(object, "Status", SCOMMonitoredObjectTaskStatus.class, SCOMMonitoredObjectTaskStatus.Unknown);
		errorCode = KSoapUtil.getInteger(object, "ErrorCode");
		errorMessage = KSoapUtil.getString(object, "ErrorMessage");
		output = KSoapUtil.getString(object, "Output");
		rawOutput = KSoapUtil.getString(object, "RawOutput");
		progressData = KSoapUtil.getString(object, "ProgressData");
		progressLastModified = KSoapUtil.getIsoDate(object, "ProgressLastModified");
		progressMessage = KSoapUtil.getString(object, "ProgressMessage");
		progressValue = KSoapUtil.getInteger(object, "ProgressValue");
		runningAs = KSoapUtil.getString(object, "RunningAs");
		statusLastModified = KSoapUtil.getIsoDate(object, "StatusLastModified");
		submittedBy = KSoapUtil.getString(object, "SubmittedBy");
		timeStarted = KSoapUtil.getIsoDate(object, "TimeStarted");
		timeFinished = KSoapUtil.getIsoDate(object, "TimeFinished");
		canSuspend = KSoapUtil.getBoolean(object, "CanSuspend");
		canResume = KSoapUtil.getBoolean(object, "CanResume");
		canCancel = KSoapUtil.getBoolean(object, "CanCancel");
		// Read on its own, separate from Error and ErrorMessage, so a caller must not assume that
		// hasError and a non-null error text always agree.
		hasError = KSoapUtil.getBoolean(object, "HasError");
		error = KSoapUtil.getString(object, "Error");
	}
	
	public String getError() {
		return error;
	}
	public Integer getErrorCode() {
		return errorCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public String getIdentifier() {
		return identifier;
	}
	public String getObjectIdentifier() {
		return objectIdentifier;
	}
	public String getOutput() {
		return output;
	}
	public String getProgressData() {
		return progressData;
	}
	public Date getProgressLastModified() {
		return progressLastModified;
	}
	public String getProgressMessage() {
		return progressMessage;
	}
	public Integer getProgressValue() {
		return progressValue;
	}
	public String getRawOutput() {
		return rawOutput;
	}
	public String getRunningAs() {
		return runningAs;
	}
	public SCOMMonitoredObjectTaskStatus getStatus() {
		return status;
	}
	public Date getStatusLastModified() {
		return statusLastModified;
	}
	public String getSubmittedBy() {
		return submittedBy;
	}
	public String getTaskIdentifier() {
		return taskIdentifier;
	}
	public Date getTimeFinished() {
		return timeFinished;
	}
	public Date getTimeScheduled() {
		return timeScheduled;
	}
	public Date getTimeStarted() {
		return timeStarted;
	}
	/**
	 * The can* getters only report the flags read from the response or set later; this class never
	 * acts on them.
	 */
	public boolean isCanCancel() {
		return canCancel;
	}
	public boolean isCanResume() {
		return canResume;
	}
	public boolean isCanSuspend() {
		return canSuspend;
	}
	public boolean isHasError() {
		return hasError;
	}

	public void setCanCancel(boolean canCancel) {
		this.canCancel = canCancel;
	}

	public void setCanResume(boolean canResume) {
		this.canResume = canResume;
	}

	public void setCanSuspend(boolean canSuspend) {
		this.canSuspend = canSuspend;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Changes only the flag; error, errorMessage and errorCode keep their values, so a caller that
	 * clears an error should clear them too.
	 */
	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setObjectIdentifier(String objectIdentifier) {
		this.objectIdentifier = objectIdentifier;
	}

	public void setOutput(String output) {
		this.output = output;
	}

	public void setProgressData(String progressData) {
		this.progressData = progressData;
	}

	public void setProgressLastModified(Date progressLastModified) {
		this.progressLastModified = progressLastModified;
	}

	public void setProgressMessage(String progressMessage) {
		this.progressMessage = progressMessage;
	}

	public void setProgressValue(Integer progressValue) {
		this.progressValue = progressValue;
	}

	public void setRawOutput(String rawOutput) {
		this.rawOutput = rawOutput;
	}

	public void setRunningAs(String runningAs) {
		this.runningAs = runningAs;
	}

	/**
	 * Accepts null, unlike the constructor path, which always gives at least Unknown.
	 */
	public void setStatus(SCOMMonitoredObjectTaskStatus status) {
		this.status = status;
	}

	public void setStatusLastModified(Date statusLastModified) {
		this.statusLastModified = statusLastModified;
	}

	public void setSubmittedBy(String submittedBy) {
		this.submittedBy = submittedBy;
	}

	public void setTaskIdentifier(String taskIdentifier) {
		this.taskIdentifier = taskIdentifier;
	}

	public void setTimeFinished(Date timeFinished) {
		this.timeFinished = timeFinished;
	}

	public void setTimeScheduled(Date timeScheduled) {
		this.timeScheduled = timeScheduled;
	}

	public void setTimeStarted(Date timeStarted) {
		this.timeStarted = timeStarted;
	}

}
