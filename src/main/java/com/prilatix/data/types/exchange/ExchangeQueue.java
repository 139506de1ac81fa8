package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

/**
 * Serializable state of one transport queue. Everything except StatusCode is kept as the received
 * text.
 */
public class ExchangeQueue implements Serializable {
	private static final long serialVersionUID = -2389621642618993978L;
	public String Identity;
	public String DeliveryType;
	public String Status;
	public String MessageCount;
	public ExchangeQueueStatus StatusCode;
	public String DeferredMessageCount;
	public String LastError;
	public String LastRetryTime;
	public String NextRetryTime;
	public String NextHopDomain;
	
	/**
	 * Fields stay null unless their value is a SoapPrimitive. A null item throws at once.
	 */
	public ExchangeQueue(final SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item received as Exchange Mailbox");
		}
		
		if (item.o("Identity")) {
			final Object obj = item.k("Identity");
			if (obj != null && obj instanceof SoapPrimitive) {
				Identity = obj.toString();
			}
		}
		if (item.o("DeliveryType")) {
			final Object obj = item.k("DeliveryType");
			if (obj != null && obj instanceof SoapPrimitive) {
				DeliveryType = obj.toString();
			}
		}
		if (item.o("Status")) {
			final Object obj = item.k("Status");
			if (obj != null && obj instanceof SoapPrimitive) {
				Status = obj.toString();
			}
		}
		if (item.o("MessageCount")) {
			final Object obj = item.k("MessageCount");
			if (obj != null && obj instanceof SoapPrimitive) {
				MessageCount = obj.toString();
			}
		}
		// valueOf needs an exact constant name. "Active" or an unknown status throws
		// IllegalArgumentException, and no queue object is built.
		if (item.o("StatusCode")) {
			final Object obj = item.k("StatusCode");
			if (obj != null && obj instanceof SoapPrimitive) {
				StatusCode = ExchangeQueueStatus.valueOf(obj.toString());
			}
		}
		if (item.o("DeferredMessageCount")) {
			final Object obj = item.k("DeferredMessageCount");
			if (obj != null && obj instanceof SoapPrimitive) {
				DeferredMessageCount = obj.toString();
			}
		}
		if (item.o("LastError")) {
			final Object obj = item.k("LastError");
			if (obj != null && obj instanceof SoapPrimitive) {
				LastError = obj.toString();
			}
		}
		if (item.o("LastRetryTime")) {
			final Object obj = item.k("LastRetryTime");
			if (obj != null && obj instanceof SoapPrimitive) {
				LastRetryTime = obj.toString();
			}
		}
		if (item.o("NextRetryTime")) {
			final Object obj = item.k("NextRetryTime");
			if (obj != null && obj instanceof SoapPrimitive) {
				NextRetryTime = obj.toString();
			}
		}
		// This field is read through the shared helper instead of the inline pattern used above.
		NextHopDomain = KSoapUtil.getString(item, "NextHopDomain");
	}
}
