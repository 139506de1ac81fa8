/*
 * Holds one chat message: index, unique id, UTC date, text, sender and whether it came from
 * mobile. The two constructors decide the final temp flag. The SoapObject constructor copies each
 * property through KSoapUtil and clears the flag. The no-argument constructor sets the flag and
 * fills nothing else.
 */
package com.prilatix.data.types.chat;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class UserChatMessage implements Serializable {

	private static final long serialVersionUID = 5192886020189742508L;

	private Date DateTime;

	private String From;

	private int Index;

	private boolean IsFromMobile;

	private String Message;

	private String UniqueId;

	/**
	 * False for messages parsed from a SoapObject and true for ones made with the no-argument
	 * constructor; being final, it cannot change later.
	 */
	private final boolean temp;

	public UserChatMessage(SoapObject item) {
		if (item == null)
			throw new RuntimeException("Invalid item as user chat message");

		Index = KSoapUtil.getInt(item, "Index");
		UniqueId = KSoapUtil.getString(item, "UniqueId");
		DateTime = KSoapUtil.getUTCDate(item, "DateTime");
		Message = KSoapUtil.getString(item, "Message");
		From = KSoapUtil.getString(item, "From");
		IsFromMobile = KSoapUtil.getBoolean(item, "IsFromMobile");
		temp = false;
	}

	public Date getDateTime() {
		return DateTime;
	}

	public String getFrom() {
		return From;
	}

	public int getIndex() {
		return Index;
	}

	public String getMessage() {
		return Message;
	}

	public String getUniqueId() {
		return UniqueId;
	}

	public boolean isFromMobile() {
		return IsFromMobile;
	}

	public boolean isTemp() {
		return temp;
	}

	public void setDateTime(Date dateTime) {
		DateTime = dateTime;
	}

	public void setFrom(String from) {
		From = from;
	}

	public void setFromMobile(boolean isFromMobile) {
		IsFromMobile = isFromMobile;
	}

	public void setIndex(int index) {
		Index = index;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setUniqueId(String uniqueId) {
		UniqueId = uniqueId;
	}

	/**
	 * Leaves every other field at its Java default (null, 0 or false); callers fill them through
	 * the setters.
	 */
	public UserChatMessage() {
		temp = true;
	}

}
