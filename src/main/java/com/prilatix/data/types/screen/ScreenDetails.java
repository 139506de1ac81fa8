/*
 * Builds a screen detail record, including image bytes, from a SOAP object by reading each
 * property directly rather than through KSoapUtil.
 */
package com.prilatix.data.types.screen;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

import app.util3.CodecUtil;

public class ScreenDetails implements Serializable {
	private static final long serialVersionUID = -6473872585912658977L;

	String Identifier;
	String Name;
	String Description;
	public byte[] Image;

	public ScreenDetails(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item received as screen details.");
		}

		Object rawObj;

		// A field is set only when its property exists and is a SoapPrimitive. A missing or nested
		// element leaves the field at its default of null.
		if (item.hasProperty("Identifier")) {
			rawObj = item.getProperty("Identifier");
			if (rawObj != null && rawObj instanceof SoapPrimitive) {
				Identifier = rawObj.toString();
			}
		}

		if (item.hasProperty("Name")) {
			rawObj = item.getProperty("Name");
			if (rawObj != null && rawObj instanceof SoapPrimitive) {
				Name = rawObj.toString();
			}
		}

		if (item.hasProperty("Description")) {
			rawObj = item.getProperty("Description");
			if (rawObj != null && rawObj instanceof SoapPrimitive) {
				Description = rawObj.toString();
			}
		}

		if (item.hasProperty("Image")) {
			rawObj = item.getProperty("Image");
			if (rawObj != null && rawObj instanceof SoapPrimitive) {
				String base64Data = rawObj.toString();

				// Any exception from decoding is caught and dropped. Image then stays null, and
				// the rest of the constructor still completes.
				try {
					Image = CodecUtil.decode(0, base64Data);
				}
				catch (Exception e) {
				}
			}
		}
	}
}
