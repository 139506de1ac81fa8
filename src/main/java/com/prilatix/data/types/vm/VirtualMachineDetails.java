/*
 * Extends the VirtualMachine summary with an image and a replication health value. The base
 * constructor parses the shared fields first. This constructor then decodes the Image primitive
 * with CodecUtil and reads ReplicationHealth with NotApplicable as the fallback.
 */
package com.prilatix.data.types.vm;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import app.util3.CodecUtil;

public class VirtualMachineDetails extends VirtualMachine {
    private static final long serialVersionUID = 7089831853709423339L;

    public VirtualMachineDetails(SoapObject item) {
        super(item);
    	
        if (item == null) {
            throw new RuntimeException("Invalid item");
        }

        if (item.hasProperty("Image")) {
            Object imageObj = item.getProperty("Image");
            if (imageObj != null && imageObj instanceof SoapPrimitive) {
            	// Catching every Exception here means a malformed image cannot abort construction
            	// of the rest of the details.
            	try {
            		this.Image = CodecUtil.decode(0, imageObj.toString());
            	}
            	catch (Exception ex) {
            		// the image stays null if it can't be decoded
            	}
            }
        }

        // Read after the image, so a failed decode never prevents this field from being set.
        this.ReplicationHealth = KSoapUtil.getEnum(item, "ReplicationHealth", VirtualMachineReplicationHealth.class, VirtualMachineReplicationHealth.NotApplicable);
    }
    
    public byte[] Image;
    
    public VirtualMachineReplicationHealth ReplicationHealth;
}
