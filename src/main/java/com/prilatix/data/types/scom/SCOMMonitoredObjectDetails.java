/*
 * Full view of one monitored object parsed from a SOAP object: the summary fields of
 * SCOMMonitoredObject, plus the times its maintenance mode and state last changed, a health state
 * string, a favourite flag, and an error flag with message. The class does not extend
 * SCOMMonitoredObject, so the shared fields are parsed again here with the same keys, defaults and
 * fallback. The constructor rejects a null item and reads each field once in declaration order;
 * after that, setters change single fields with no checks between related ones.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class SCOMMonitoredObjectDetails implements Serializable {
    private static final long serialVersionUID = -3502948333428418243L;

    private String id;
    private String name;
    private String description;
    private boolean maintenanceMode;
    private boolean isOnline;
    private int alertsCount;
    private int warningsCount;
    private SCOMMonitoredObjectType type;
    private Date maintenanceModeLastModified;
    private Date stateLastModified;
    private String healthState;
    private boolean isFavorited;
    private boolean hasError;
    private String error;

    public SCOMMonitoredObjectDetails(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as SCOM monitored object details");
        }
        id = KSoapUtil.getString(item, "Id");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
        maintenanceMode = KSoapUtil.getBoolean(item, "MaintenanceMode");
        isOnline = KSoapUtil.getBoolean(item, "IsOnline");
        // Counts use the getInt overload with default 0, matching SCOMMonitoredObject.
        alertsCount = KSoapUtil.getInt(item, "AlertsCount", 0);
        warningsCount = KSoapUtil.getInt(item, "WarningsCount", 0);
        // Type falls back to Computer as in the summary class; changing one fallback without the
        // other makes the two views disagree for the same object.
        type = KSoapUtil.getEnum(item, "Type", SCOMMonitoredObjectType.class, SCOMMonitoredObjectType.Computer);
        // Both change times go through getIsoDate, the same reader ScheduledReportDetails uses for
        // its timestamps.
        maintenanceModeLastModified = KSoapUtil.getIsoDate(item, "MaintenanceModeLastModified");
        stateLastModified = KSoapUtil.getIsoDate(item, "StateLastModified");
        // HealthState is kept as a raw string rather than an enum, so its values are whatever the
        // response sends.
        healthState = KSoapUtil.getString(item, "HealthState");
        isFavorited = KSoapUtil.getBoolean(item, "IsFavorited");
        // HasError and Error are read separately; nothing here derives one from the other, so
        // callers should test isHasError itself.
        hasError = KSoapUtil.getBoolean(item, "HasError");
        error = KSoapUtil.getString(item, "Error");
    }

    public int getAlertsCount() {
        return alertsCount;
    }

    public String getDescription() {
        return description;
    }

    public String getError() {
        return error;
    }

    public String getHealthState() {
        return healthState;
    }

    public String getId() {
        return id;
    }

    public Date getMaintenanceModeLastModified() {
        return maintenanceModeLastModified;
    }

    public String getName() {
        return name;
    }

    public Date getStateLastModified() {
        return stateLastModified;
    }

    public SCOMMonitoredObjectType getType() {
        return type;
    }

    public int getWarningsCount() {
        return warningsCount;
    }

    /**
     * The getter is isFavorited and the setter setFavorited, both for the isFavorited field.
     */
    public boolean isFavorited() {
        return isFavorited;
    }

    public boolean isHasError() {
        return hasError;
    }

    public boolean isMaintenanceMode() {
        return maintenanceMode;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setAlertsCount(int alertsCount) {
        this.alertsCount = alertsCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setHealthState(String healthState) {
        this.healthState = healthState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaintenanceMode(boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public void setMaintenanceModeLastModified(Date maintenanceModeLastModified) {
        this.maintenanceModeLastModified = maintenanceModeLastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setStateLastModified(Date stateLastModified) {
        this.stateLastModified = stateLastModified;
    }

    public void setType(SCOMMonitoredObjectType type) {
        this.type = type;
    }

    public void setWarningsCount(int warningsCount) {
        this.warningsCount = warningsCount;
    }
}
