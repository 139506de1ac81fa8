/*
 * Names the three job actions pause, resume and delete, each carrying a fixed call string returned
 * by getCall.
 */
package com.prilatix.data.types.printer;

public enum PrinterJobCommand {
	PAUSE("PausePrinterJob"),
	RESUME("ResumePrinterJob"),
	DELETE("DeletePrinterJob");
	
	private String call;

	PrinterJobCommand(String call) {
		this.call = call;
	}

	public String getCall() {
		return call;
	}
}
