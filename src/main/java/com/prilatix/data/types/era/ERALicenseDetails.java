/*
 * Holds one licence of the antivirus console: product, customer, user count and expiry date, read
 * from a SOAP object when constructed.
 */
package com.prilatix.data.types.era;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

/**
 * One licence of the antivirus console.
 */
public class ERALicenseDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productName;
    private String customerName;
    private int userCount;
    private Date expirationDate;

    public ERALicenseDetails(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as era license details");
        }
        productName = KSoapUtil.getString(item, "ProductName");
        customerName = KSoapUtil.getString(item, "CustomerName");
        // Read as a primitive int, so the field cannot hold null.
        userCount = KSoapUtil.getInt(item, "UserCount");
        // Parsed into a Date through KSoapUtil.getIsoDate; getExpirationDate returns that same
        // Date object, not a copy.
        expirationDate = KSoapUtil.getIsoDate(item, "ExpirationDate");
    }

    public String getProductName() {
        return productName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getUserCount() {
        return userCount;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }
}
