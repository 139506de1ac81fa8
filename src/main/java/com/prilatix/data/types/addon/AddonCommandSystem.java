/*
 * Describes an add-on command target as a KvmSerializable with two SOAP properties: the inherited
 * add-on type id and a computer identifier. The no-argument constructor builds an object to fill
 * through setters and send. The SoapObject constructor parses one from a reply. When ksoap2
 * serializes it, getPropertyInfo combines getName, getType and getProperty for the same index.
 */
package com.prilatix.data.types.addon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import java.util.Hashtable;

public class AddonCommandSystem extends AddonBase implements KvmSerializable {
    private static final long serialVersionUID = 3258391988616307053L;

    private String computerIdentifier;

    public AddonCommandSystem() {
        super();
    }

    /**
     * The indexes here, in getType and in getProperty must agree, and getPropertyCount must equal
     * their number. Index 0 is AddonTypeId, 1 is ComputerIdentifier, and any other index gives
     * null.
     */
    private String getName(int index) {
        switch(index) {
            case 0: return "AddonTypeId";
            case 1: return "ComputerIdentifier";
            default: return null;
        }
    }

    private Class<?> getType(int index) {
        switch(index) {
            case 0: return Integer.class;
            case 1: return String.class;
            default: return null;
        }
    }

    public String getComputerIdentifier() {
        return this.computerIdentifier;
    }

    @Override
    public Object getProperty(int index) {
        switch(index) {
            case 0: return this.getAddonTypeId();
            case 1: return this.getComputerIdentifier();
            default: return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = this.getName(index);
        info.type = this.getType(index);
        info.setValue(this.getProperty(index));
    }

    public void setComputerIdentifier(String computerIdentifier) {
        this.computerIdentifier = computerIdentifier;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    public AddonCommandSystem(SoapObject soapObject) {
        super(soapObject);

        this.computerIdentifier = KSoapUtil.getString(soapObject, "ComputerIdentifier");
    }
}
