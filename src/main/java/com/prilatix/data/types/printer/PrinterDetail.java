/*
 * Extends a Printer with its jobs: the base constructor reads the printer fields, then each entry
 * under Jobs becomes a PrinterJob.
 */
package com.prilatix.data.types.printer;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class PrinterDetail extends Printer {
	private static final long serialVersionUID = -7607065908104063099L;
	
	public ArrayList<PrinterJob> jobs = new ArrayList<PrinterJob>();

	public PrinterDetail(SoapObject obj) {
		super(obj);

		if (obj.hasProperty("Jobs")) {
			Object x = obj.getProperty("Jobs");
			if (x instanceof SoapObject) {
				SoapObject y = (SoapObject) x;
				// Each entry is cast straight to SoapObject, so every child of Jobs must be a
				// SoapObject.
				for (int i = 0; i < y.getPropertyCount(); i++) {
					this.jobs.add(new PrinterJob((SoapObject) y.getProperty(i)));
				}
			}
		}
	}
}
