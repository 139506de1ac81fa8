/*
 * Maps one printer entry of a SOAP response onto public fields. Each named property is copied only
 * when it is present and a SoapPrimitive, so absent or structured values leave the field at null
 * or false.
 */
package com.prilatix.data.types.printer;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class Printer implements Serializable {
	private static final long serialVersionUID = 5037133492262359270L;
	public String Identifier, Name;
	public PrinterStatus Status;
	public boolean Default;
	public String StatusText;

	public Printer(SoapObject obj) {
		if (obj == null)
			throw new RuntimeException("Invalid item as printer");

		Object x;

		if (obj.hasProperty("Identifier")) {
			x = obj.getProperty("Identifier");
			if (x != null && x instanceof SoapPrimitive)
				this.Identifier = x.toString();
		}

		if (obj.hasProperty("Name")) {
			x = obj.getProperty("Name");
			if (x != null && x instanceof SoapPrimitive)
				this.Name = x.toString();
		}

		// valueOf needs the text to match a PrinterStatus name exactly, e.g. "IDLE"; any other
		// text throws IllegalArgumentException and aborts the constructor.
		if (obj.hasProperty("Status")) {
			x = obj.getProperty("Status");
			if (x != null && x instanceof SoapPrimitive)
				this.Status = PrinterStatus.valueOf(x.toString());
		}

		// The Boolean(String) constructor yields true only for "true" in any letter case; anything
		// else becomes false.
		if (obj.hasProperty("Default")) {
			x = obj.getProperty("Default");
			if (x != null && x instanceof SoapPrimitive)
				this.Default = new Boolean(x.toString());
		}

		if (obj.hasProperty("StatusText")) {
			x = obj.getProperty("StatusText");
			if (x != null && x instanceof SoapPrimitive)
				this.StatusText = x.toString();
		}
	}
}
