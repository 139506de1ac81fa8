/*
 * Builds an ordered list of instance objects, plus an optional region, from one SOAP response
 * object. The constructor reads the Region child first and then turns each SoapObject under
 * "Instances" into an AmazonVirtualMachineInstance, appending them in the order the list returns
 * them. Getters and setters hand out and replace the list by reference.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AmazonVirtualMachineInstances implements Serializable {

	private static final long serialVersionUID = -8375714563887922988L;

	/**
	 * Initialised empty so getInstances returns a list even when "Instances" yields no children,
	 * unless setInstances(null) is called later.
	 */
	private ArrayList<AmazonVirtualMachineInstance> instances = new ArrayList<AmazonVirtualMachineInstance>();
	private AmazonRegion region;

	public AmazonVirtualMachineInstances(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as amazon vm instances");
		}

		SoapObject region = KSoapUtil.getSoapObject(item, "Region");
		if (region != null) {
			this.region = new AmazonRegion(region);
		}

		// The loop has no null check, so it relies on getSoapProperties returning a list, possibly
		// empty, for "Instances".
		ArrayList<SoapObject> list = KSoapUtil.getSoapProperties(item, "Instances");
		for (SoapObject soapObject : list) {
			instances.add(new AmazonVirtualMachineInstance(soapObject));
		}
	}

	/**
	 * Returns the live list; adding or removing through it changes this object.
	 */
	public ArrayList<AmazonVirtualMachineInstance> getInstances() {
		return instances;
	}

	public AmazonRegion getRegion() {
		return region;
	}

	public void setInstances(ArrayList<AmazonVirtualMachineInstance> instances) {
		this.instances = instances;
	}

	public void setRegion(AmazonRegion region) {
		this.region = region;
	}

}
