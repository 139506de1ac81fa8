/*
 * Turns one SOAP result object that describes a mailbox's statistics into a Serializable holder
 * with public fields. The constructor reads each expected property by name. It copies a property
 * only when it is present and a SoapPrimitive, and otherwise leaves the field at its default, so a
 * partial response still yields an object. Text values, including counts, sizes and times, are
 * kept exactly as the service sent them; only the three flags are parsed, into booleans.
 */
package com.prilatix.data.types.exchange;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class ExchangeMailboxStatisticsResult implements Serializable {
	/**
	 * Fixed stream id: changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2722237363394943087L;

	/**
	 * Fields are public and are set here only by the constructor; each stays null when its
	 * property is missing or is not a SoapPrimitive, so readers must handle null.
	 */
	public String Identity;
	public String DisplayName;
	/**
	 * Counts arrive as text and are stored without parsing, so a non-numeric value is kept as it
	 * came.
	 */
	public String ItemCount;
	public String DeletedItemCount;
	public String AssociatedItemCount;
	public String StorageLimitStatus;
	public String LastLogonTime;
	public String LastLoggedOnUserAccount;
	public String LastLogoffTime;
	public String TotalItemSize;
	public String TotalDeletedItemSize;
	public String OriginatingServer;
	public String ServerName;
	public String DatabaseName;
	/**
	 * The flags default to false, so a missing or non-primitive property reads the same as an
	 * explicit false.
	 */
	public boolean IsValid;
	public boolean IsQuarantined;
	public boolean IsArchiveMailbox;

	public ExchangeMailboxStatisticsResult(final SoapObject item) {
		// A null item is rejected up front instead of yielding an object with every field empty.
		if (item == null) {
			throw new RuntimeException("Invalid item received as Exchange Mailbox Statistics");
		}

		// Each block below follows the same rule: a property is read only if the item has it and
		// its value is a SoapPrimitive; a nested SoapObject or a null value is skipped, leaving
		// the field unchanged.
		if (item.hasProperty("Identity")) {
			final Object obj = item.getProperty("Identity");
			if (obj != null && obj instanceof SoapPrimitive) {
				Identity = obj.toString();
			}
		}
		if (item.hasProperty("DisplayName")) {
			final Object obj = item.getProperty("DisplayName");
			if (obj != null && obj instanceof SoapPrimitive) {
				DisplayName = obj.toString();
			}
		}
		if (item.hasProperty("ItemCount")) {
			final Object obj = item.getProperty("ItemCount");
			if (obj != null && obj instanceof SoapPrimitive) {
				ItemCount = obj.toString();
			}
		}
		if (item.hasProperty("DeletedItemCount")) {
			final Object obj = item.getProperty("DeletedItemCount");
			if (obj != null && obj instanceof SoapPrimitive) {
				DeletedItemCount = obj.toString();
			}
		}
		if (item.hasProperty("AssociatedItemCount")) {
			final Object obj = item.getProperty("AssociatedItemCount");
			if (obj != null && obj instanceof SoapPrimitive) {
				AssociatedItemCount = obj.toString();
			}
		}
		if (item.hasProperty("StorageLimitStatus")) {
			final Object obj = item.getProperty("StorageLimitStatus");
			if (obj != null && obj instanceof SoapPrimitive) {
				StorageLimitStatus = obj.toString();
			}
		}
		if (item.hasProperty("LastLogonTime")) {
			final Object obj = item.getProperty("LastLogonTime");
			if (obj != null && obj instanceof SoapPrimitive) {
				LastLogonTime = obj.toString();
			}
		}
		if (item.hasProperty("LastLoggedOnUserAccount")) {
			final Object obj = item.getProperty("LastLoggedOnUserAccount");
			if (obj != null && obj instanceof SoapPrimitive) {
				LastLoggedOnUserAccount = obj.toString();
			}
		}
		if (item.hasProperty("LastLogoffTime")) {
			final Object obj = item.getProperty("LastLogoffTime");
			if (obj != null && obj instanceof SoapPrimitive) {
				LastLogoffTime = obj.toString();
			}
		}
		if (item.hasProperty("TotalItemSize")) {
			final Object obj = item.getProperty("TotalItemSize");
			if (obj != null && obj instanceof SoapPrimitive) {
				TotalItemSize = obj.toString();
			}
		}
		if (item.hasProperty("TotalDeletedItemSize")) {
			final Object obj = item.getProperty("TotalDeletedItemSize");
			if (obj != null && obj instanceof SoapPrimitive) {
				TotalDeletedItemSize = obj.toString();
			}
		}
		if (item.hasProperty("OriginatingServer")) {
			final Object obj = item.getProperty("OriginatingServer");
			if (obj != null && obj instanceof SoapPrimitive) {
				OriginatingServer = obj.toString();
			}
		}
		if (item.hasProperty("ServerName")) {
			final Object obj = item.getProperty("ServerName");
			if (obj != null && obj instanceof SoapPrimitive) {
				ServerName = obj.toString();
			}
		}
		if (item.hasProperty("DatabaseName")) {
			final Object obj = item.getProperty("DatabaseName");
			if (obj != null && obj instanceof SoapPrimitive) {
				DatabaseName = obj.toString();
			}
		}
		if (item.hasProperty("IsValid")) {
			final Object obj = item.getProperty("IsValid");
			if (obj != null && obj instanceof SoapPrimitive) {
				// new Boolean(String) yields true only for "true" in any letter case: "True" gives
				// true, while "1", "yes" or an empty value give false, and the result is unboxed
				// into the field.
				IsValid = new Boolean(obj.toString());
			}
		}
		if (item.hasProperty("IsQuarantined")) {
			final Object obj = item.getProperty("IsQuarantined");
			if (obj != null && obj instanceof SoapPrimitive) {
				IsQuarantined = new Boolean(obj.toString());
			}
		}
		if (item.hasProperty("IsArchiveMailbox")) {
			final Object obj = item.getProperty("IsArchiveMailbox");
			if (obj != null && obj instanceof SoapPrimitive) {
				IsArchiveMailbox = new Boolean(obj.toString());
			}
		}
	}
}
