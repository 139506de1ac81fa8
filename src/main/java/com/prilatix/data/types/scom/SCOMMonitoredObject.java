/*
 * Summary of one monitored object read from a SOAP object: identity and description strings,
 * maintenance and online flags, alert and warning counts, and a type. The constructor rejects a
 * null item and fills every field from the item; setters then change each field with no checks
 * between them. SCOMMonitoredObjectDetails reads the same fields with the same calls but is a
 * separate class, so a parsing change here must be repeated there.
 */
package com.prilatix.data.types.scom;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class SCOMMonitoredObject implements Serializable {
    private static final long serialVersionUID = 7030274490661284723L;

    private String id;
    private String name;
    private String description;
    private boolean maintenanceMode;
    private boolean isOnline;
    private int alertsCount;
    private int warningsCount;
    private SCOMMonitoredObjectType type;

    public SCOMMonitoredObject(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as SCOM monitored object");
        }
        id = KSoapUtil.getString(item, "Id");
        name = KSoapUtil.getString(item, "Name");
        description = KSoapUtil.getString(item, "Description");
        maintenanceMode = KSoapUtil.getBoolean(item, "MaintenanceMode");
        isOnline = KSoapUtil.getBoolean(item, "IsOnline");
        // The counts use the getInt overload that takes 0 as a default, unlike RoleCount, which
        // uses the two-argument form.
        alertsCount = KSoapUtil.getInt(item, "AlertsCount", 0);
        warningsCount = KSoapUtil.getInt(item, "WarningsCount", 0);
        // Computer, not an Unknown constant, is the fallback passed to getEnum for Type.
        type = KSoapUtil.getEnum(item, "Type", SCOMMonitoredObjectType.class, SCOMMonitoredObjectType.Computer);
    }

    public int getAlertsCount() {
        return alertsCount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SCOMMonitoredObjectType getType() {
        return type;
    }

    public int getWarningsCount() {
        return warningsCount;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMaintenanceMode(boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Named setOnline for the isOnline field, pairing with the isOnline getter.
     */
    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setType(SCOMMonitoredObjectType type) {
        this.type = type;
    }

    public void setWarningsCount(int warningsCount) {
        this.warningsCount = warningsCount;
    }
}
