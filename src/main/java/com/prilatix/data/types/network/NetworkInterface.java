/*
 * Holds one network interface's id, name, description, type, status, transfer rates and IP
 * addresses as strings, filled from a SOAP object through KSoapUtil.
 */
package com.prilatix.data.types.network;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class NetworkInterface implements Serializable {
    private static final long serialVersionUID = 7089831853709403339L;

    public String Id = "";
    public String Name = "";
    public String Description = "";
    public String Type = "";
    public String Status = "";
    public String DownloadPerSecond = "";
    public String UploadPerSecond = "";
    public String IPAddresses = "";

    /**
     * A null object throws a RuntimeException; otherwise each of the eight fields is assigned from
     * the property of the same name, so rates and addresses are kept as strings and are not parsed
     * into numbers or lists here.
     */
    public NetworkInterface(SoapObject soapObject) {
        if (soapObject == null) {
            throw new RuntimeException("Invalid item as network interface");
        }

        this.Id = KSoapUtil.getString(soapObject, "Id");
        this.Name = KSoapUtil.getString(soapObject, "Name");
        this.Description = KSoapUtil.getString(soapObject, "Description");
        this.Type = KSoapUtil.getString(soapObject, "Type");
        this.Status = KSoapUtil.getString(soapObject, "Status");
        this.DownloadPerSecond = KSoapUtil.getString(soapObject, "DownloadPerSecond");
        this.UploadPerSecond = KSoapUtil.getString(soapObject, "UploadPerSecond");
        this.IPAddresses = KSoapUtil.getString(soapObject, "IPAddresses");
    }
}
