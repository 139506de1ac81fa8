/*
 * Builds a port status record from a SOAP object: port number, name, whether the port is local,
 * the remote computer, its open or closed state and its protocol. Each property is read only when
 * it is present and a SoapPrimitive, so anything else keeps the field's initial value.
 */
package com.prilatix.data.types.port;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

public class PortStatus implements Serializable {
    private static final long serialVersionUID = 4650058619831308085L;

    /**
     * Defaults to UNKNOWN so an absent or unparseable status still has an icon and color.
     */
    public PStatus Status = PStatus.UNKNOWN;
    public int Number;
    public String Name = null;
    public boolean LocalComputer;
    public String RemoteComputer;
    public ProtocolType Protocol = ProtocolType.UNKNOWN;

    public PortStatus(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as registered computer");
        }
        if (soapObject.hasProperty("Number")) {
            Object ns_number = soapObject.getProperty("Number");
            if (ns_number != null && ns_number instanceof SoapPrimitive) {
                // Non-integer text throws NumberFormatException, which aborts construction.
                this.Number = Integer.parseInt(ns_number.toString());
            }
        }

        if (soapObject.hasProperty("Name")) {
            Object ns_name = soapObject.getProperty("Name");
            if (ns_name != null && ns_name instanceof SoapPrimitive) {
                this.Name = ns_name.toString();
            }
        }

        if (soapObject.hasProperty("LocalComputer")) {
            Object ns_localComputer = soapObject.getProperty("LocalComputer");
            if (ns_localComputer != null && ns_localComputer instanceof SoapPrimitive) {
                // Boolean.parseBoolean never throws; any text other than "true" (ignoring case),
                // for example "1", yields false.
                this.LocalComputer = Boolean.parseBoolean(ns_localComputer.toString());
            }
        }

        if (soapObject.hasProperty("RemoteComputer")) {
            Object ns_remoteComputer = soapObject.getProperty("RemoteComputer");
            if (ns_remoteComputer != null && ns_remoteComputer instanceof SoapPrimitive) {
                this.RemoteComputer = ns_remoteComputer.toString();
            }
        }

        if (soapObject.hasProperty("Status")) {
            Object ns_status = soapObject.getProperty("Status");
            if (ns_status != null && ns_status instanceof SoapPrimitive) {
                try {
                    // valueOf needs the exact constant name, so text such as "opened" falls into
                    // the catch and becomes UNKNOWN.
                    this.Status = PStatus.valueOf(ns_status.toString());
                } catch (Exception ex) {
                    this.Status = PStatus.UNKNOWN;
                }
            }
        }

        // The SOAP property is named ProtocolType while the field is Protocol; an unmatched name
        // leaves the UNKNOWN default because the catch is empty.
        if (soapObject.hasProperty("ProtocolType")) {
            Object ns_protocolType = soapObject.getProperty("ProtocolType");
            if (ns_protocolType != null && ns_protocolType instanceof SoapPrimitive) {
                try {
                    this.Protocol = ProtocolType.valueOf(ns_protocolType.toString());
                } catch (Exception ex) {
                }
            }
        }
    }
}
