/*
 * Represents one generated report read from a SOAP reply: its id, a date, the name and description
 * of the scheduled report it belongs to, and two flags for whether it is done and whether it ended
 * in error. The constructor reads each field once through KSoapUtil, and setters allow later
 * changes.
 */
package com.prilatix.data.types.genreport;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class GeneratedReport implements Serializable {

    private static final long serialVersionUID = -6283937189572348250L;

    private long id;
    private Date date;
    private String scheduledReportName;
    private String scheduledReportDescription;
    /**
     * done and isError are independent flags; the code sets them from separate keys and never
     * derives one from the other.
     */
    private boolean done;
    private boolean isError;

    /**
     * Throws on a null item; the keys Id, Date, ScheduledReportName, ScheduledReportDescription,
     * Done and IsError are each read into the field of matching name.
     */
    public GeneratedReport(SoapObject item) {

        if (item == null) {
            throw new RuntimeException("Invalid item as generated report");
        }

        this.id = KSoapUtil.getLong(item, "Id");
        // The date goes through getIsoDate, unlike the Modified value of FolderItem, which is read
        // with getUTCDate.
        this.date = KSoapUtil.getIsoDate(item, "Date");
        this.scheduledReportName = KSoapUtil.getString(item,
                "ScheduledReportName");
        this.scheduledReportDescription = KSoapUtil.getString(item,
                "ScheduledReportDescription");
        this.done = KSoapUtil.getBoolean(item, "Done");
        this.isError = KSoapUtil.getBoolean(item, "IsError");
    }

    public Date getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getScheduledReportDescription() {
        return scheduledReportDescription;
    }

    public String getScheduledReportName() {
        return scheduledReportName;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isError() {
        return isError;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public void setScheduledReportDescription(
            String scheduledReportDescription) {
        this.scheduledReportDescription = scheduledReportDescription;
    }

    public void setScheduledReportName(String scheduledReportName) {
        this.scheduledReportName = scheduledReportName;
    }

}
