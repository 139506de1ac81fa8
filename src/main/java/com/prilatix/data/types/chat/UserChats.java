/*
 * Holds the chats available to a requesting device, read from a ksoap2 SoapObject. The constructor
 * rejects a null item and reads RequestDeviceIdentifier. It then turns each child of
 * AvailableUserChats into a UserChat, appending them in the order KSoapUtil.getSoapProperties
 * returns.
 */
package com.prilatix.data.types.chat;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class UserChats implements Serializable {

	private static final long serialVersionUID = 4971512781398456383L;

	private ArrayList<UserChat> AvailableUserChats = new ArrayList<UserChat>();

	/**
	 * The null default is replaced in the constructor by whatever KSoapUtil.getString returns.
	 */
	private String RequestDeviceIdentifier = null;

	public UserChats(SoapObject item) {
		if (item == null)
			throw new RuntimeException("Invalid item as user chats");

		RequestDeviceIdentifier = KSoapUtil.getString(item, "RequestDeviceIdentifier");
		for (SoapObject userChat : KSoapUtil.getSoapProperties(item, "AvailableUserChats"))
			AvailableUserChats.add(new UserChat(userChat));
	}

	public ArrayList<UserChat> getAvailableUserChats() {
		return AvailableUserChats;
	}

	public String getRequestDeviceIdentifier() {
		return RequestDeviceIdentifier;
	}

	public void setAvailableUserChats(ArrayList<UserChat> availableUserChats) {
		AvailableUserChats = availableUserChats;
	}

	public void setRequestDeviceIdentifier(String requestDeviceIdentifier) {
		RequestDeviceIdentifier = requestDeviceIdentifier;
	}

}
