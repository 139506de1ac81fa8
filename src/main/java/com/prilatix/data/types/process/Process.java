/*
 * Maps one process entry from a SOAP response onto public fields, reading each named property only
 * when it is present and a SoapPrimitive. Strings default to empty text, except Username, which
 * stays null when absent, and numbers default to 0.
 */
package com.prilatix.data.types.process;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class Process implements Serializable {
	private static final long serialVersionUID = 7089831853709403339L;

	public int Id;
	public String Name = "", Description = "";
	public int NoThreads = 0;
	public String CPUTimeSeconds = "", PrivateMemorySize = "", Username = null;
	public double CPUPercentage;

	public Process(SoapObject obj) {
		if (obj == null)
			throw new RuntimeException("Invalid item");
		Object x;

		// Integer.parseInt throws NumberFormatException for non-integer text, which aborts the
		// whole constructor; NoThreads is parsed the same way.
		if (obj.hasProperty("Id")) {
			x = obj.getProperty("Id");
			if (x != null && x instanceof SoapPrimitive)
				this.Id = Integer.parseInt(x.toString());
		}

		if (obj.hasProperty("Name")) {
			x = obj.getProperty("Name");
			if (x != null && x instanceof SoapPrimitive)
				this.Name = x.toString();
		}

		if (obj.hasProperty("Description")) {
			x = obj.getProperty("Description");
			if (x != null && x instanceof SoapPrimitive)
				this.Description = x.toString();
		}

		if (obj.hasProperty("NoThreads")) {
			x = obj.getProperty("NoThreads");
			if (x != null && x instanceof SoapPrimitive)
				this.NoThreads = Integer.parseInt(x.toString());
		}

		// CPU time and memory size are kept as the server's text, unparsed, so callers must do any
		// conversion or formatting.
		if (obj.hasProperty("CPUTimeSeconds")) {
			x = obj.getProperty("CPUTimeSeconds");
			if (x != null && x instanceof SoapPrimitive)
				this.CPUTimeSeconds = x.toString();
		}

		// The incoming value is divided by 100, turning a percentage into a fraction: "42.5" is
		// stored as 0.425.
		if (obj.hasProperty("CPUPercentage")) {
			x = obj.getProperty("CPUPercentage");
			if (x != null && x instanceof SoapPrimitive)
				this.CPUPercentage = Double.parseDouble(x.toString()) / 100.00d;
		}

		if (obj.hasProperty("PrivateMemorySize")) {
			x = obj.getProperty("PrivateMemorySize");
			if (x != null && x instanceof SoapPrimitive)
				this.PrivateMemorySize = x.toString();
		}

		if (obj.hasProperty("Username")) {
			x = obj.getProperty("Username");
			if (x != null && x instanceof SoapPrimitive)
				this.Username = x.toString();
		}
	}
}
