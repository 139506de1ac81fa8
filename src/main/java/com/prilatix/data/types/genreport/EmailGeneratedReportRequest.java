package com.prilatix.data.types.genreport;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Sends two fields by index: 0 is EmailAddress as a String and 1 is GeneratedReportId as a Long.
 * getProperty, getPropertyName, getPropertyClass and getPropertyCount must all agree on this order
 * and count.
 */
public class EmailGeneratedReportRequest implements KvmSerializable, Serializable {
    public String emailAddress;
    public long generatedReportId;

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

        // Name and class are looked up with the same index, so both switches must list fields in
        // the same order.
        info.name = getPropertyName(index);
        info.type = getPropertyClass(index);
    }

    @Override
    public Object getProperty(int index) {

        switch (index) {
            case 0:
                return emailAddress;
            case 1:
                // The long is boxed to Long here, which matches the Long.class declared for index
                // 1.
                return generatedReportId;
        }

        // Any index outside 0 to 1 gives null, as do the name and class lookups.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    /**
     * Get the recipient email address.
     *
     * @return The recipient email address.
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Get the target generated report id.
     *
     * @return The generated report id.
     */
    public long getGeneratedReportId() {
        return generatedReportId;
    }

    private Class getPropertyClass(int index) {

        switch (index) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
        }
        return null;
    }

    private String getPropertyName(int index) {

        switch (index) {
            case 0:
                return "EmailAddress";
            case 1:
                return "GeneratedReportId";
        }
        return null;
    }

    @Override
    public void setProperty(int index, Object property) {
        return;
    }

    /**
     * Set the recipient email address.
     *
     * @param emailAddress
     *            The recipient email address.
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Set the target generated report id.
     *
     * @param generatedReportId
     *            The generated report id.
     */
    public void setGeneratedReportId(long generatedReportId) {
        this.generatedReportId = generatedReportId;
    }
}
