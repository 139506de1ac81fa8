/*
 * Maps one print job entry from a SOAP response onto public fields. Each named property is read
 * only when it is present and a SoapPrimitive, and its text is converted to String, boolean or
 * int. Missing or non-primitive values leave the field at its default of null, false or 0.
 */
package com.prilatix.data.types.printer;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class PrinterJob implements Serializable {
	private static final long serialVersionUID = 711479880404077222L;
	public String Identifier, Document, Caption, JobStatusText;
	public boolean CanPause, CanDelete, CanResume;
	public String Owner;
	public int PagesPrinted, TotalPages;

	public PrinterJob(SoapObject obj) {
		if (obj == null)
			throw new RuntimeException("Invalid item as printer job");

		Object x;

		if (obj.hasProperty("Identifier")) {
			x = obj.getProperty("Identifier");
			if (x != null && x instanceof SoapPrimitive)
				this.Identifier = x.toString();
		}

		if (obj.hasProperty("Document")) {
			x = obj.getProperty("Document");
			if (x != null && x instanceof SoapPrimitive)
				this.Document = x.toString();
		}

		if (obj.hasProperty("Caption")) {
			x = obj.getProperty("Caption");
			if (x != null && x instanceof SoapPrimitive)
				this.Caption = x.toString();
		}

		if (obj.hasProperty("JobStatusText")) {
			x = obj.getProperty("JobStatusText");
			if (x != null && x instanceof SoapPrimitive)
				this.JobStatusText = x.toString();
		}

		// Boolean.parseBoolean gives true only for "true" ignoring case, so "1" or "yes" become
		// false rather than failing.
		if (obj.hasProperty("CanPause")) {
			x = obj.getProperty("CanPause");
			if (x != null && x instanceof SoapPrimitive)
				this.CanPause = Boolean.parseBoolean(x.toString());
		}

		if (obj.hasProperty("CanDelete")) {
			x = obj.getProperty("CanDelete");
			if (x != null && x instanceof SoapPrimitive)
				this.CanDelete = Boolean.parseBoolean(x.toString());
		}

		if (obj.hasProperty("CanResume")) {
			x = obj.getProperty("CanResume");
			if (x != null && x instanceof SoapPrimitive)
				this.CanResume = Boolean.parseBoolean(x.toString());
		}

		if (obj.hasProperty("Owner")) {
			x = obj.getProperty("Owner");
			if (x != null && x instanceof SoapPrimitive)
				this.Owner = x.toString();
		}

		// Integer.parseInt throws NumberFormatException on non-integer text such as "3.0" or an
		// empty value, which aborts the whole constructor.
		if (obj.hasProperty("PagesPrinted")) {
			x = obj.getProperty("PagesPrinted");
			if (x != null && x instanceof SoapPrimitive)
				this.PagesPrinted = Integer.parseInt(x.toString());
		}

		// Nothing relates TotalPages to PagesPrinted; each holds whatever int its own text parses
		// to.
		if (obj.hasProperty("TotalPages")) {
			x = obj.getProperty("TotalPages");
			if (x != null && x instanceof SoapPrimitive)
				this.TotalPages = Integer.parseInt(x.toString());
		}
	}
}
