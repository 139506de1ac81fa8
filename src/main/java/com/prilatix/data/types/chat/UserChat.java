/*
 * Holds one chat entry read from a ksoap2 SoapObject. The constructor copies the Identifier, Name,
 * Description, IsActive and NewMessages properties through KSoapUtil, and the setters let callers
 * change them afterwards. A null item is rejected with a RuntimeException.
 */
package com.prilatix.data.types.chat;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class UserChat implements Serializable {

	private static final long serialVersionUID = -2589990527703933875L;

	private String Description;

	private String Identifier;

	/**
	 * The true default never survives construction, because the only constructor overwrites it
	 * with whatever KSoapUtil.getBoolean returns.
	 */
	private boolean IsActive = true;

	private String Name;

	private int NewMessages;

	public UserChat(SoapObject item) {
		if (item == null)
			throw new RuntimeException("Invalid item as user chat");

		Identifier = KSoapUtil.getString(item, "Identifier");
		Name = KSoapUtil.getString(item, "Name");
		Description = KSoapUtil.getString(item, "Description");
		IsActive = KSoapUtil.getBoolean(item, "IsActive");
		NewMessages = KSoapUtil.getInt(item, "NewMessages");
	}

	public String getDescription() {
		return Description;
	}

	public String getIdentifier() {
		return Identifier;
	}

	public String getName() {
		return Name;
	}

	public int getNewMessages() {
		return NewMessages;
	}

	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean isActive) {
		IsActive = isActive;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setIdentifier(String identifier) {
		Identifier = identifier;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setNewMessages(int newMessages) {
		NewMessages = newMessages;
	}

}
