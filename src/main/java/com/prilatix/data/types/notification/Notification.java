/*
 * Turns one notification record from a SOAP API response into a serializable object with public
 * fields. The constructor checks each expected property and copies it only when it is present and
 * is a primitive value. Any missing or non-primitive property keeps its field initializer, so for
 * example Id stays -1 and Message stays empty. Equality and hashing use only Id, so the object can
 * be matched against other notifications in sets and lists.
 */
package com.prilatix.data.types.notification;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.Date;

/**
 * Representation of a notification item.
 * 
 */
public class Notification implements Serializable {
	private static final long serialVersionUID = -8541296113793433357L;
	
	public int Id = -1;
	public String Identifier = null;
	public String Message = "";
	public NotificationPriority Priority = null;
	public Date DateTime = null;
	public String ComputerIdentifier = null;
	public boolean Read;
	public long workflowExecutionId;
	
	public Date ReadOn = null;
	
	public String ReadBy = null;
	
	public String ReadFrom = null;
	
	/**
	 * Creates a notification object from a SoapObject returned by the
	 * API.
	 * 
	 * @param registeredComputer
	 */
	public Notification(SoapObject registeredComputer) {
		// A null response is rejected at once, so every field below is read from a real object.
		if (registeredComputer == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if (registeredComputer.hasProperty("Id")) {
			Object item = registeredComputer.getProperty("Id");
			if (item instanceof SoapPrimitive) {
				// Integer.parseInt throws NumberFormatException on non-numeric text, so a
				// malformed Id aborts construction instead of being left at -1.
				this.Id = Integer.parseInt(item.toString());
			}
		}
		
		if (registeredComputer.hasProperty("Identifier")) {
			Object item = registeredComputer.getProperty("Identifier");
			if (item instanceof SoapPrimitive) {
				this.Identifier = item.toString();
			}
		}
		
		if (registeredComputer.hasProperty("Message")) {
			Object item = registeredComputer.getProperty("Message");
			if (item instanceof SoapPrimitive) {
				this.Message = item.toString();
			}
		}
		
		if (registeredComputer.hasProperty("Priority")) {
			Object item = registeredComputer.getProperty("Priority");
			if (item instanceof SoapPrimitive) {
				// Enum valueOf matches the exact, case-sensitive constant name, so "Normal" rather
				// than "NORMAL" throws IllegalArgumentException and fails the whole constructor.
				this.Priority = NotificationPriority.valueOf(item.toString());
			}
		}
		
		if (registeredComputer.hasProperty("ComputerIdentifier")) {
			Object item = registeredComputer.getProperty("ComputerIdentifier");
			if (item instanceof SoapPrimitive) {
				this.ComputerIdentifier = item.toString();
			}
		}
		
		this.DateTime = KSoapUtil.getIsoDate(registeredComputer, "DateTime");
		
		if (registeredComputer.hasProperty("Read")) {
			Object item = registeredComputer.getProperty("Read");
			if (item instanceof SoapPrimitive) {
				// Boolean.valueOf yields true only for "true" in any letter case; any other text
				// such as "1" gives false.
				this.Read = Boolean.valueOf(item.toString());
			}
		}
		
		if (registeredComputer.hasProperty("WorkflowExecutionId")) {
			Object item = registeredComputer.getProperty("WorkflowExecutionId");
			if (item instanceof SoapPrimitive) {
				// Unlike the other fields, this one has no initializer, so it is 0 when the
				// property is missing.
				this.workflowExecutionId = Long.parseLong(item.toString());
			}
		}
		
		this.ReadOn = KSoapUtil.getIsoDate(registeredComputer, "ReadOn");
		
		if (registeredComputer.hasProperty("ReadBy")) {
			Object item = registeredComputer.getProperty("ReadBy");
			if (item instanceof SoapPrimitive) {
				this.ReadBy = item.toString();
			}
		}
		
		if (registeredComputer.hasProperty("ReadFrom")) {
			Object item = registeredComputer.getProperty("ReadFrom");
			if (item instanceof SoapPrimitive) {
				this.ReadFrom = item.toString();
			}
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Notification) {
			Notification n = (Notification) o;
			// Only Id is compared, so two notifications that both lacked an Id (both -1) count as
			// equal.
			return Id == n.Id;
		}
		// For anything that is not a Notification this falls back to Object identity, which is
		// false for any other object.
		return super.equals(o);
	}
	
	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, so equal notifications always share a
		// hash code.
		return Integer.valueOf(Id).hashCode();
	}
}
