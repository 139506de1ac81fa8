/*
 * Builds a serializable category record from a SOAP reply object, keeping a text Name and a list
 * of Counter entries, each built from its own nested SoapObject.
 */
package com.prilatix.data.types.counter;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

public class PerformanceCounterCategoryResult implements Serializable {
	private static final long serialVersionUID = -405162864287946750L;

	public PerformanceCounterCategoryResult(SoapObject soap) {
		if (soap == null) {
			throw new RuntimeException(
					"Invalid item received as PerformanceCounterCategoryResult");
		}
		if (soap.hasProperty("Name")) {
			Object obj = soap.getProperty("Name");

			if (obj != null && obj instanceof SoapPrimitive) {
				this.Name = obj.toString();
			}
		}
		if (soap.hasProperty("Counters")) {
			Object obj = soap.getProperty("Counters");

			if (obj != null && obj instanceof SoapObject) {
				SoapObject counters = (SoapObject) obj;
				// Counters stays null when the Counters property is absent or is not a SoapObject;
				// otherwise it starts as a new list, which is left empty if there are no nested
				// objects.
				Counters = new ArrayList<Counter>();

				for (int i = 0; i < counters.getPropertyCount(); i++) {
					// Children that are not SoapObjects, such as primitives, are skipped rather
					// than rejected, so the list can be shorter than getPropertyCount().
					if (counters.getProperty(i) instanceof SoapObject) {
						Counters.add(new Counter(
								(SoapObject) counters.getProperty(i)));
					}
				}
			}
		}
	}

	public String Name;
	public ArrayList<Counter> Counters;
}
