/*
 * Holds one computer's detail record taken from a ksoap2 SoapObject. The constructor first passes
 * the object to WSUSBaseType, then reads each named property through KSoapUtil into a field: text
 * values as Strings, "Status" as a WSUSComputerStatus constant, and four update counts as ints.
 * After construction the object no longer refers to the SoapObject, and getters and setters work
 * only on the copied fields.
 */
package com.prilatix.data.types.wsus;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

public class WSUSComputerDetails extends WSUSBaseType {

    private static final long serialVersionUID = -7556205865515735698L;
    
    private String groupMembership;
    private String id;
    private String iPAddress;
    private String make;
    private String model;
    private String name;
    private String operatingSystem;
    private String operatingSystemLanguage;
    private String operatingSystemServicePack;
    private String processor;
    /**
     * Filled by KSoapUtil.getEnum against WSUSComputerStatus, so it can only hold one of that
     * enum's constants or whatever getEnum returns when it finds no match.
     */
    private WSUSComputerStatus status;
    /**
     * These four counts are read separately from the response, and the code does not check them
     * against each other or against any total.
     */
    private int updatesInstalledOrNonApplicable;
    private int updatesNeeded;
    private int updatesWithErrors;
    private int updatesWithNoStatus;
    
    /**
     * The super call must come first in Java, and it gets the same SoapObject, so the base type
     * and this class read from one response element. Each later line reads a different property
     * name, so their order does not change the result.
     */
    public WSUSComputerDetails (SoapObject soapObject)
    {
        super(soapObject);

        this.id = KSoapUtil.getString(soapObject, "Id");
        this.name = KSoapUtil.getString(soapObject, "Name");
        this.iPAddress = KSoapUtil.getString(soapObject, "IPAddress");
        this.operatingSystem = KSoapUtil.getString(soapObject, "OperatingSystem");
        // The class token tells getEnum which enum to resolve "Status" into. Changing the field
        // type means changing this argument too.
        this.status = KSoapUtil.getEnum(soapObject, "Status", WSUSComputerStatus.class);
        this.groupMembership = KSoapUtil.getString(soapObject, "GroupMembership");
        this.operatingSystemLanguage = KSoapUtil.getString(soapObject, "OperatingSystemLanguage");
        this.operatingSystemServicePack = KSoapUtil.getString(soapObject, "OperatingSystemServicePack");
        this.processor = KSoapUtil.getString(soapObject, "Processor");
        this.model = KSoapUtil.getString(soapObject, "Model");
        this.make = KSoapUtil.getString(soapObject, "Make");
        
        // Read with getInt, so a count lands in a Java int, with int's range.
        this.updatesWithErrors = KSoapUtil.getInt(soapObject, "UpdatesWithErrors");
        this.updatesNeeded = KSoapUtil.getInt(soapObject, "UpdatesNeeded");
        this.updatesInstalledOrNonApplicable = KSoapUtil.getInt(soapObject, "UpdatesInstalledOrNonApplicable");
        this.updatesWithNoStatus = KSoapUtil.getInt(soapObject, "UpdatesWithNoStatus");
    }
    
    public String getGroupMembership ()
    {
        return this.groupMembership;
    }
    
    public String getId ()
    {
        return this.id;
    }
    
    public String getMake ()
    {
        return this.make;
    }
    
    public String getModel ()
    {
        return this.model;
    }
    
    public String getName ()
    {
        return this.name;
    }
    
    public String getOperatingSystem ()
    {
        return this.operatingSystem;
    }
    
    public String getOperatingSystemLanguage ()
    {
        return this.operatingSystemLanguage;
    }
    
    public String getOperatingSystemServicePack ()
    {
        return this.operatingSystemServicePack;
    }
    
    public String getProcessor ()
    {
        return this.processor;
    }
    
    public WSUSComputerStatus getStatus ()
    {
        return this.status;
    }
    
    public int getUpdatesInstalledOrNonApplicable ()
    {
        return this.updatesInstalledOrNonApplicable;
    }
    
    public int getUpdatesNeeded ()
    {
        return this.updatesNeeded;
    }
    
    public int getUpdatesWithErrors ()
    {
        return this.updatesWithErrors;
    }
    
    public int getUpdatesWithNoStatus ()
    {
        return this.updatesWithNoStatus;
    }
    
    /**
     * The accessor pair keeps the field's spelling iPAddress, giving getiPAddress and
     * setiPAddress. Renaming either one changes the public method name that callers use.
     */
    public String getiPAddress ()
    {
        return this.iPAddress;
    }
    
    /**
     * Each setter assigns only its field and never writes back to the SoapObject the instance was
     * built from.
     */
    public void setGroupMembership (String value)
    {
        this.groupMembership = value;
    }

    public void setId (String value)
    {
        this.id = value;
    }

    public void setMake (String value)
    {
        this.make = value;
    }

    public void setModel (String value)
    {
        this.model = value;
    }

    public void setName (String value)
    {
        this.name = value;
    }

    public void setOperatingSystem (String value)
    {
        this.operatingSystem = value;
    }

    public void setOperatingSystemLanguage (String value)
    {
        this.operatingSystemLanguage = value;
    }

    public void setOperatingSystemServicePack (String value)
    {
        this.operatingSystemServicePack = value;
    }

    public void setProcessor (String value)
    {
        this.processor = value;
    }

    public void setStatus (WSUSComputerStatus value)
    {
        this.status = value;
    }

    public void setUpdatesInstalledOrNonApplicable (int value)
    {
        this.updatesInstalledOrNonApplicable = value;
    }

    public void setUpdatesNeeded (int value)
    {
        this.updatesNeeded = value;
    }

    public void setUpdatesWithErrors (int value)
    {
        this.updatesWithErrors = value;
    }

    public void setUpdatesWithNoStatus (int value)
    {
        this.updatesWithNoStatus = value;
    }

    public void setiPAddress (String value)
    {
        this.iPAddress = value;
    }
}
