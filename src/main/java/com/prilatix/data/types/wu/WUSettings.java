/*
 * Reads two boolean flags from a SOAP item. A flag is left false when its property is missing,
 * null or not a SoapPrimitive.
 */
package com.prilatix.data.types.wu;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class WUSettings implements Serializable {
	
	private static final long serialVersionUID = -4559160595067066301L;
	
	public boolean ServiceEnabled;
	public boolean RebootRequired;
	
	public WUSettings(SoapObject item)	{
		if (item==null) throw new RuntimeException("Invalid item as registered computer");
		
		// The text is parsed by Boolean, so only "true" in any case gives true. For example,
		// "TRUE" gives true, while "1" or "yes" give false.
		if (item.hasProperty("ServiceEnabled")) {
			Object value = item.getProperty("ServiceEnabled");
			if (value!=null) {
				if (value instanceof SoapPrimitive) ServiceEnabled = new Boolean(value.toString());
			}
		}
		// Follows the same rules as ServiceEnabled.
		if (item.hasProperty("RebootRequired")) {
			Object value = item.getProperty("RebootRequired");
			if (value!=null) {
				if (value instanceof SoapPrimitive) RebootRequired = new Boolean(value.toString());
			}
		}
	}
}
