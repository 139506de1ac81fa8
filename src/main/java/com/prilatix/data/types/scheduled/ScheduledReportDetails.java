/*
 * Extends the scheduled report summary with creation and change times, template and scope names,
 * notification settings, parameters, generated reports and triggers. The base constructor reads
 * its own fields from the same SOAP object first, then this constructor reads the rest. Parameters
 * are built into fresh ReportParameter objects, and the two optional nested blocks stay null when
 * their elements are absent.
 */
package com.prilatix.data.types.scheduled;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.genreport.GeneratedReports;
import com.prilatix.data.types.report.ReportParameter;
import com.prilatix.data.types.trigger.Triggers;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.Date;

public class ScheduledReportDetails extends ScheduledReport {
    private static final long serialVersionUID = 7983751764862217164L;

    private Date created;
    private Date modified;
    private String templateName;
    private String scopeName;
    private boolean sendNotification;
    private String emailAddresses;
    private ArrayList<ReportParameter> parameters = new ArrayList<ReportParameter>();
    private GeneratedReports generatedReports;
    private Triggers triggers;

    /**
     * Java runs super(item) before any other statement, so item reaches the ScheduledReport
     * constructor before the null check below.
     */
    public ScheduledReportDetails(SoapObject item) {
        super(item);
        if (item == null) {
            throw new RuntimeException("Invalid item as scheduled report details");
        }
        created = KSoapUtil.getIsoDate(item, "Created");
        modified = KSoapUtil.getIsoDate(item, "Modified");
        templateName = KSoapUtil.getString(item, "TemplateName");
        scopeName = KSoapUtil.getString(item, "ScopeName");
        sendNotification = KSoapUtil.getBoolean(item, "SendNotification");
        // The addresses are kept as one string exactly as received; nothing here splits them into
        // separate entries.
        emailAddresses = KSoapUtil.getString(item, "EmailAddresses");
        // Each Parameters child becomes one ReportParameter, appended to the list created at
        // declaration, in the order the helper yields them.
        for (SoapObject parameter : KSoapUtil.getSoapProperties(item, "Parameters")) {
            parameters.add(new ReportParameter(parameter));
        }

        // GeneratedReports and Triggers are built only when their elements are present; otherwise
        // the fields stay null, so getGeneratedReports and getTriggers can return null.
        SoapObject generatedReportsObject = KSoapUtil.getSoapObject(item, "GeneratedReports");
        if (generatedReportsObject != null) {
            generatedReports = new GeneratedReports(generatedReportsObject);
        }

        SoapObject triggersObject = KSoapUtil.getSoapObject(item, "Triggers");
        if (triggersObject != null) {
            triggers = new Triggers(triggersObject);
        }
    }

    public Date getCreated() {
        return created;
    }

    public String getEmailAddresses() {
        return emailAddresses;
    }

    public GeneratedReports getGeneratedReports() {
        return generatedReports;
    }

    public Date getModified() {
        return modified;
    }

    public ArrayList<ReportParameter> getParameters() {
        return parameters;
    }

    public String getScopeName() {
        return scopeName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Triggers getTriggers() {
        return triggers;
    }

    public boolean isSendNotification() {
        return sendNotification;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setEmailAddresses(String emailAddresses) {
        this.emailAddresses = emailAddresses;
    }

    public void setGeneratedReports(GeneratedReports generatedReports) {
        this.generatedReports = generatedReports;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    /**
     * Replaces the list reference; getParameters then returns whatever was passed, including null.
     */
    public void setParameters(ArrayList<ReportParameter> parameters) {
        this.parameters = parameters;
    }

    public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }

    public void setSendNotification(boolean sendNotification) {
        this.sendNotification = sendNotification;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTriggers(Triggers triggers) {
        this.triggers = triggers;
    }

}
