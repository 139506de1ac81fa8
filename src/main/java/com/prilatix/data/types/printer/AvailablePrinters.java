/*
 * Builds a list of Printer objects from a SOAP response, turning each SoapObject entry under the
 * AvailablePrinters child into a Printer, in response order.
 */
package com.prilatix.data.types.printer;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AvailablePrinters implements Serializable
{
	private static final long serialVersionUID = 2422218464306837327L;
	public ArrayList<Printer> printers = new ArrayList<Printer>();

	public AvailablePrinters(SoapObject obj)
	{
		if(obj == null)
			throw new RuntimeException("Invalid item as printer response");

		// If AvailablePrinters is missing or is not a SoapObject, the list simply stays empty
		// instead of failing.
		if(obj.hasProperty("AvailablePrinters") && obj.getProperty("AvailablePrinters") instanceof SoapObject)
		{
			SoapObject soPrinters = (SoapObject) obj.getProperty("AvailablePrinters");
			for(int i = 0; i < soPrinters.getPropertyCount(); i++)
			{
				Object x = soPrinters.getProperty(i);
				if(x instanceof SoapObject)
				{
					printers.add(new Printer((SoapObject) x));
				}
			}
		}
	}
}
