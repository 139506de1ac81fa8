/*
 * Holds the state of one chat read from a ksoap2 SoapObject: identifier, active flag, last
 * conversation index and messages. The constructor rejects a null item, reads the scalar
 * properties through KSoapUtil and then builds one UserChatMessage per child of the Messages
 * property, in the order getSoapProperties returns them.
 */
package com.prilatix.data.types.chat;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class UserChatDetails implements Serializable {

	private static final long serialVersionUID = -3781630500920528296L;

	private String Identifier;

	private boolean IsActive = true;

	private int LastConversationIndex = 0;

	/**
	 * Created at declaration so the constructor can append to it directly; setMessages replaces
	 * the reference.
	 */
	private ArrayList<UserChatMessage> Messages = new ArrayList<UserChatMessage>();

	public UserChatDetails(SoapObject item) {
		if (item == null)
			throw new RuntimeException("Invalid item as user chat details");

		Identifier = KSoapUtil.getString(item, "Identifier");
		IsActive = KSoapUtil.getBoolean(item, "IsActive");
		LastConversationIndex = KSoapUtil.getInt(item, "LastConversationIndex");
		for (SoapObject message : KSoapUtil.getSoapProperties(item, "Messages"))
			Messages.add(new UserChatMessage(message));
	}

	public String getIdentifier() {
		return Identifier;
	}

	public int getLastConversationIndex() {
		return LastConversationIndex;
	}

	/**
	 * Returns the stored list itself, so callers that add or remove messages change this object.
	 */
	public ArrayList<UserChatMessage> getMessages() {
		return Messages;
	}

	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean isActive) {
		IsActive = isActive;
	}

	public void setIdentifier(String identifier) {
		Identifier = identifier;
	}

	public void setLastConversationIndex(int lastConversationIndex) {
		LastConversationIndex = lastConversationIndex;
	}

	public void setMessages(ArrayList<UserChatMessage> messages) {
		Messages = messages;
	}

}
