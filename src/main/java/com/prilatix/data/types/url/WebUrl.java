/*
 * Holds one monitored web address with the result of its last check, parsed from a SOAP item. It
 * stores identity fields (Key, Name, Url) and check results (status, status text, last check time,
 * request method, response time and response code). Only the key can be changed after
 * construction; the other fields are read-only through getters.
 */
package com.prilatix.data.types.url;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class WebUrl implements Serializable {
    private static final long serialVersionUID = -7601858954314450554L;

    private String key;
    private String name;
    private String url;
    /**
     * These initialisers are overwritten by the constructor, the only one, which assigns every
     * field from the item.
     */
    private WebUrlStatus status = WebUrlStatus.UNKNOWN;
    private String statusString = "Checking...";
    private Date lastChecked = null;
    private String requestMethod = "GET";
    private int responseTime;
    private int responseCode;

    public WebUrl(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as web url");
        }

        this.key = KSoapUtil.getString(item, "Key");
        this.name = KSoapUtil.getString(item, "Name");
        this.url = KSoapUtil.getString(item, "Url");
        // Status, status text and request method pass UNKNOWN, "Checking..." and GET to KSoapUtil,
        // the same values as their field initialisers.
        this.status = KSoapUtil.getEnum(item, "Status", WebUrlStatus.class, WebUrlStatus.UNKNOWN);
        this.statusString = KSoapUtil.getString(item, "StatusString", "Checking...");
        // lastChecked comes from KSoapUtil.getDate, so callers should expect whatever that returns
        // when no check time is present.
        this.lastChecked = KSoapUtil.getDate(item, "LastChecked");
        this.requestMethod = KSoapUtil.getString(item, "RequestMethod", "GET");
        this.responseTime = KSoapUtil.getInt(item, "ResponseTime");
        this.responseCode = KSoapUtil.getInt(item, "ResponseCode");
    }

    public String getKey() {
        return key;
    }

    public Date getLastChecked() {
        return lastChecked;
    }

    public String getName() {
        return name;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public WebUrlStatus getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getUrl() {
        return url;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
