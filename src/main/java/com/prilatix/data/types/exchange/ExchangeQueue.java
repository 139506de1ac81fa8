/*
 * Builds a Serializable snapshot of one mail queue from a SOAP result object. The constructor
 * copies each named property that is present and a SoapPrimitive as text, parses the status code
 * into ExchangeQueueStatus, and reads the next-hop domain through KSoapUtil. Fields left unset
 * stay null.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.Locale;

public class ExchangeQueue implements Serializable {
	private static final long serialVersionUID = -2389621642618993978L;
	public String Identity;
	public String DeliveryType;
	public String Status;
	public String MessageCount;
	/**
	 * Parsed form of the queue state, set only from the StatusCode property; Status holds whatever
	 * text the Status property carried and is not checked against it.
	 */
	public ExchangeQueueStatus StatusCode;
	public String DeferredMessageCount;
	public String LastError;
	public String LastRetryTime;
	public String NextRetryTime;
	public String NextHopDomain;
	
	public ExchangeQueue(final SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item received as Exchange Mailbox");
		}
		
		// Same presence-and-SoapPrimitive check as each block below; a value that fails either
		// test leaves its field null.
		if (item.hasProperty("Identity")) {
			final Object obj = item.getProperty("Identity");
			if (obj != null && obj instanceof SoapPrimitive) {
				Identity = obj.toString();
			}
		}
		if (item.hasProperty("DeliveryType")) {
			final Object obj = item.getProperty("DeliveryType");
			if (obj != null && obj instanceof SoapPrimitive) {
				DeliveryType = obj.toString();
			}
		}
		if (item.hasProperty("Status")) {
			final Object obj = item.getProperty("Status");
			if (obj != null && obj instanceof SoapPrimitive) {
				Status = obj.toString();
			}
		}
		if (item.hasProperty("MessageCount")) {
			final Object obj = item.getProperty("MessageCount");
			if (obj != null && obj instanceof SoapPrimitive) {
				MessageCount = obj.toString();
			}
		}
		// valueOf needs an exact constant name, so the text is upper-cased first. An unknown status throws
		// IllegalArgumentException, and no queue object is built.
		if (item.hasProperty("StatusCode")) {
			final Object obj = item.getProperty("StatusCode");
			if (obj != null && obj instanceof SoapPrimitive) {
				// For example "Retry" becomes "RETRY" and maps to RETRY; Locale.US keeps the
				// upper-casing the same whatever the device's default locale is.
				StatusCode = ExchangeQueueStatus.valueOf(obj.toString().toUpperCase(Locale.US));
			}
		}
		if (item.hasProperty("DeferredMessageCount")) {
			final Object obj = item.getProperty("DeferredMessageCount");
			if (obj != null && obj instanceof SoapPrimitive) {
				DeferredMessageCount = obj.toString();
			}
		}
		if (item.hasProperty("LastError")) {
			final Object obj = item.getProperty("LastError");
			if (obj != null && obj instanceof SoapPrimitive) {
				LastError = obj.toString();
			}
		}
		if (item.hasProperty("LastRetryTime")) {
			final Object obj = item.getProperty("LastRetryTime");
			if (obj != null && obj instanceof SoapPrimitive) {
				LastRetryTime = obj.toString();
			}
		}
		if (item.hasProperty("NextRetryTime")) {
			final Object obj = item.getProperty("NextRetryTime");
			if (obj != null && obj instanceof SoapPrimitive) {
				NextRetryTime = obj.toString();
			}
		}
		// Unlike the fields above, this one goes through KSoapUtil.getString, so its handling of a
		// missing property follows that helper.
		NextHopDomain = KSoapUtil.getString(item, "NextHopDomain");
	}
}
