/*
 * Builds a device snapshot from a ksoap2 SoapObject. The one-argument constructor rejects null,
 * then reads each known property only when it is present and of the expected SoapPrimitive or
 * SoapObject kind, leaving the field initializer value otherwise; numeric text that fails to parse
 * throws NumberFormatException out of the constructor. The two-argument constructor runs that
 * parse first and then fills pingRoundtripTime and, for network devices, replaces the feature set
 * with a separately parsed one. After either parsing constructor features is never null, while the
 * no-argument constructor leaves it and Plugins null.
 */
package com.prilatix.data.types.computer;

import com.prilatix.helper.FeatureParser;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.plugin.PluginGroup;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComputerDetails implements Serializable {
    /**
     * Fixed stream identifier; changing it makes instances serialized with the current value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 949098933965993554L;
    public String Identifier = "";
    public String UpTime = "";
    /**
     * Defaults to true, so a device whose response omits IsOnline is treated as online.
     */
    public boolean IsOnline = true;
    public int ProcessorCount = 1;
    public String TotalMemory = "";
    public String FreeMemory = "";
    public String CPUUsage = "";
    public String AgentCurrentVersionText = "";
    /**
     * Null means the response did not report the flag; parsing sets it to true or false.
     */
    public Boolean AgentIsUpToDate = null;
    public Boolean Maintenance = Boolean.FALSE;
    public boolean isNetworkDevice = false;
    public String privateIPAddress = "";
    /**
     * Both ping fields stay null unless the reported time truncates to -1 or to a non-negative
     * number.
     */
    public String LastPingRoundtripTime = null;
    public String pingRoundtripTime = null;
    public String PingAddress = null;
    public int NCritical = 0;
    public int NElevated = 0;
    public int NNormal = 0;
    public int NLow = 0;
    /**
     * No initializer, so it is 0 when the property is absent.
     */
    public int AgentCurrentVersion;
    public ComputerSupportedFeatures features;
    public String AssignedUser;
    /**
     * Null when the response has no Plugins property, possibly empty when it does, so callers can
     * tell the two apart.
     */
    public List<PluginGroup> Plugins;
    public String Notes;
    public String OSPatchPolicyName;
    public String BackupJobName;
    public Integer BackupHealth;

    /**
     * Leaves every field at its initializer value, including null features and Plugins.
     */
    public ComputerDetails()
    {

    }

    public ComputerDetails(SoapObject soapDevice, boolean isNetworkDevice)
    {
        // Must come first; it also performs the null check, so a null soapDevice throws before
        // hasProperty is reached here.
        this(soapDevice);
        this.isNetworkDevice = isNetworkDevice;
        if(soapDevice.hasProperty("PingRoundtripTime"))
        {
            Object o = soapDevice.getProperty("PingRoundtripTime");
            if(o instanceof SoapPrimitive)
            {
                // The float is truncated toward zero: "12.7" gives 12 and "12 ms", "-1.0" gives -1
                // and "Error", and "-5" leaves the field null.
                int time = (int)Float.parseFloat(o.toString());
                if (time == -1)
                    pingRoundtripTime = "Error";
                else if(time >= 0)
                    pingRoundtripTime = time + " ms";
            }
        }

        if(isNetworkDevice)
        {
            // Discards the features set by the general parse, so a network device keeps only the
            // parseType6Features result, or an empty set when the property is missing, is not a
            // primitive, or the parse yields null.
            features = null;
            if(soapDevice.hasProperty("Features"))
            {
                Object o = soapDevice.getProperty("Features");
                if(o instanceof SoapPrimitive)
                    features = FeatureParser.parseType6Features(o.toString());
            }
            if(features == null)
                features = new ComputerSupportedFeatures();
        }
    }

    public ComputerDetails(SoapObject soapDevice) {
        if (soapDevice == null)
        {
            throw new RuntimeException("Invalid item as registered computer");
        }
        else
        {
            Object o;
            if(soapDevice.hasProperty("Identifier"))
            {
                o = soapDevice.getProperty("Identifier");
                if(o instanceof SoapPrimitive)
                    Identifier = o.toString();
            }
            if(soapDevice.hasProperty("UpTime"))
            {
                o = soapDevice.getProperty("UpTime");
                if(o instanceof SoapPrimitive)
                    UpTime = o.toString();
            }
            if(soapDevice.hasProperty("IsOnline"))
            {
                o = soapDevice.getProperty("IsOnline");
                if(o instanceof SoapPrimitive)
                    IsOnline = Boolean.parseBoolean(o.toString());
            }
            if(soapDevice.hasProperty("ProcessorCount"))
            {
                o = soapDevice.getProperty("ProcessorCount");
                // Integer.parseInt needs whole-number text; a value such as "2.0" throws
                // NumberFormatException and aborts construction.
                if(o instanceof SoapPrimitive)
                    ProcessorCount = Integer.parseInt(o.toString());
            }
            if(soapDevice.hasProperty("TotalMemory"))
            {
                o = soapDevice.getProperty("TotalMemory");
                if(o instanceof SoapPrimitive)
                    TotalMemory = o.toString();
            }
            if(soapDevice.hasProperty("FreeMemory"))
            {
                o = soapDevice.getProperty("FreeMemory");
                if(o instanceof SoapPrimitive)
                    FreeMemory = o.toString();
            }
            if(soapDevice.hasProperty("CPUUsage"))
            {
                o = soapDevice.getProperty("CPUUsage");
                if(o instanceof SoapPrimitive)
                    CPUUsage = o.toString();
            }
            if(soapDevice.hasProperty("AgentCurrentVersion"))
            {
                o = soapDevice.getProperty("AgentCurrentVersion");
                if(o instanceof SoapPrimitive)
                    AgentCurrentVersion = Integer.parseInt(o.toString());
            }
            if(soapDevice.hasProperty("AgentCurrentVersionText"))
            {
                o = soapDevice.getProperty("AgentCurrentVersionText");
                if(o instanceof SoapPrimitive)
                    AgentCurrentVersionText = o.toString();
            }
            if(soapDevice.hasProperty("AgentIsUpToDate"))
            {
                o = soapDevice.getProperty("AgentIsUpToDate");
                // Boolean.parseBoolean yields true only for "true" in any letter case; any other
                // text gives false, not null.
                if(o instanceof SoapPrimitive)
                    AgentIsUpToDate = Boolean.parseBoolean(o.toString());
            }
            if(soapDevice.hasProperty("Maintenance"))
            {
                o = soapDevice.getProperty("Maintenance");
                if(o instanceof SoapPrimitive)
                    Maintenance = Boolean.parseBoolean(o.toString());
            }
            if(soapDevice.hasProperty("LastPingRoundtripTime"))
            {
                o = soapDevice.getProperty("LastPingRoundtripTime");
                if(o instanceof SoapPrimitive)
                {
                    // Same truncation and mapping as pingRoundtripTime in the two-argument
                    // constructor.
                    int time = (int)Float.parseFloat(o.toString());
                    if (time == -1)
                        LastPingRoundtripTime = "Error";
                    else if(time >= 0)
                        LastPingRoundtripTime = time + " ms";
                }
            }
            if(soapDevice.hasProperty("NCritical"))
            {
                o = soapDevice.getProperty("NCritical");
                if(o instanceof SoapPrimitive)
                    NCritical = Integer.parseInt(o.toString());
            }
            if(soapDevice.hasProperty("NElevated"))
            {
                o = soapDevice.getProperty("NElevated");
                if(o instanceof SoapPrimitive)
                    NElevated = Integer.parseInt(o.toString());
            }
            if(soapDevice.hasProperty("NNormal"))
            {
                o = soapDevice.getProperty("NNormal");
                if(o instanceof SoapPrimitive)
                    NNormal = Integer.parseInt(o.toString());
            }
            if(soapDevice.hasProperty("NLow"))
            {
                o = soapDevice.getProperty("NLow");
                if(o instanceof SoapPrimitive)
                    NLow = Integer.parseInt(o.toString());
            }
            if(soapDevice.hasProperty("Features"))
            {
                o = soapDevice.getProperty("Features");
                if(o instanceof SoapPrimitive)
                    features = FeatureParser.parseFeatures(o.toString());
            }
            // Guarantees a non-null feature set for callers; the fallback has every flag false
            // except WebrootSupported.
            if(features == null)
                features = new ComputerSupportedFeatures();

            if(soapDevice.hasProperty("AssignedUser"))
            {
                o = soapDevice.getProperty("AssignedUser");
                // Only a complex value is converted; a primitive or missing AssignedUser leaves
                // the field null.
                if(o instanceof SoapObject)
                    AssignedUser = EndUserAccountKt.parseToString((SoapObject)o);
            }
            if(soapDevice.hasProperty("Plugins"))
            {
                // Created before the type check, so a present but non-complex Plugins value still
                // yields an empty list.
                Plugins = new ArrayList<>();
                o = soapDevice.getProperty("Plugins");
                if(o instanceof SoapObject)
                {
                    SoapObject soapGroups = (SoapObject)o;

                    for (int i = 0; i < soapGroups.getPropertyCount(); ++i)
                    {
                        // Each child is cast to SoapObject, so a primitive child throws
                        // ClassCastException; null children are skipped.
                        SoapObject soapGroup = (SoapObject)soapGroups.getProperty(i);
                        if (soapGroup != null)
                            Plugins.add(new PluginGroup(soapGroup));
                    }
                }
            }
            // These four read through KSoapUtil helpers instead of the hasProperty pattern, so
            // their handling of absent properties follows those helpers.
            Notes = KSoapUtil.getString(soapDevice, "Notes");
            OSPatchPolicyName = KSoapUtil.getString(soapDevice, "OSPatchPolicyName");
            BackupJobName = KSoapUtil.getString(soapDevice, "BackupJobName");
            BackupHealth = KSoapUtil.getInteger(soapDevice, "BackupHealth");
        }
    }
}
