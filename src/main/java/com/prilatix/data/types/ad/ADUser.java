/*
 * Holds one directory user account read from a SOAP response, kept as a serializable value object.
 * The constructor pulls every field out of a SoapObject by element name through KSoapUtil helpers.
 * Getters and setters expose the fields one at a time. update copies a subset of fields from
 * another instance so an existing object can be refreshed in place.
 */
package com.prilatix.data.types.ad;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class ADUser implements Serializable {
    /**
     * Explicit serialization id, so the stream identity does not shift when the class is
     * recompiled; change it only when a field change breaks compatibility.
     */
    private static final long serialVersionUID = -7140507262706978993L;

    private String path = null;
    private String accountName = "N/A";
    private String description = "N/A";
    private String name = "N/A";
    private String domainName = "N/A";
    private Integer logonCount = null;
    private Date lastLogonDateTime = null;
    private Boolean enabled = null;
    private Boolean locked = null;
    private Date lastBadPasswordDateTime;
    private Boolean allowDialIn;
    private Boolean isSystem;
    private Integer badPasswordCount;
    /**
     * These three flags are primitive booleans, so unlike the boxed Integer, Boolean and Date
     * fields above they can never be null; their getters return plain true or false.
     */
    private boolean changePasswordAtNextLogon;
    private boolean userCannotChangePassword;
    private boolean passwordNeverExpires;
    private Date accountExpirationDateTime;

    /**
     * Reads each field from the item by its exact element name, so renaming an element in the
     * response means updating the matching string here.
     */
    public ADUser(SoapObject item) {
        super();

        // A null item is rejected with an unchecked exception before any field is read.
        if (item == null) {
            throw new RuntimeException("Invalid item as registered computer");
        }

        this.path = KSoapUtil.getString(item, "Path");
        this.accountName = KSoapUtil.getString(item, "AccountName");
        this.description= KSoapUtil.getString(item, "Description");
        this.name = KSoapUtil.getString(item, "Name");
        this.domainName = KSoapUtil.getString(item, "DomainName");
        this.logonCount = KSoapUtil.getInteger(item, "LogonCount");
        this.enabled = KSoapUtil.getBoolean(item, "Enabled");
        this.locked = KSoapUtil.getBoolean(item, "Locked");
        this.lastLogonDateTime = KSoapUtil.getIsoDate(item, "LastLogonDateTime");
        this.lastBadPasswordDateTime = KSoapUtil.getIsoDate(item, "LastBadPasswordDateTime");
        // AllowDialIn is the only field read with getBooleanOrNull; every other flag is read with
        // getBoolean.
        this.allowDialIn = KSoapUtil.getBooleanOrNull(item, "AllowDialIn");
        this.isSystem = KSoapUtil.getBoolean(item, "IsSystem");
        this.badPasswordCount = KSoapUtil.getInteger(item, "BadPasswordCount");
        this.changePasswordAtNextLogon = KSoapUtil.getBoolean(item, "ChangePasswordAtNextLogon");
        this.userCannotChangePassword = KSoapUtil.getBoolean(item, "UserCannotChangePassword");
        this.passwordNeverExpires = KSoapUtil.getBoolean(item, "PasswordNeverExpires");
        this.accountExpirationDateTime = KSoapUtil.getIsoDate(item, "AccountExpirationDateTime");
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller that mutates it also changes
     * this object; the other Date getters behave the same way.
     */
    public Date getAccountExpirationDateTime() {
        return accountExpirationDateTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public Boolean getAllowDialIn() {
        return allowDialIn;
    }

    public Integer getBadPasswordCount() {
        return badPasswordCount;
    }

    public String getDescription() {
        return description;
    }

    public String getDomainName() {
        return domainName;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getIsSystem() {
        return isSystem;
    }

    public Date getLastBadPasswordDateTime() {
        return lastBadPasswordDateTime;
    }

    public Date getLastLogonDateTime() {
        return lastLogonDateTime;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Integer getLogonCount() {
        return logonCount;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isChangePasswordAtNextLogon() {
        return changePasswordAtNextLogon;
    }

    public boolean isPasswordNeverExpires() {
        return passwordNeverExpires;
    }

    public boolean isUserCannotChangePassword() {
        return userCannotChangePassword;
    }

    /**
     * Stores the given Date reference as is, so later changes the caller makes to it show through
     * here.
     */
    public void setAccountExpirationDateTime(Date accountExpirationDateTime) {
        this.accountExpirationDateTime = accountExpirationDateTime;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAllowDialIn(Boolean allowDialIn) {
        this.allowDialIn = allowDialIn;
    }

    public void setBadPasswordCount(Integer badPasswordCount) {
        this.badPasswordCount = badPasswordCount;
    }

    public void setChangePasswordAtNextLogon(boolean changePasswordAtNextLogon) {
        this.changePasswordAtNextLogon = changePasswordAtNextLogon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIsSystem(Boolean isSystem) {
        this.isSystem = isSystem;
    }

    public void setLastBadPasswordDateTime(Date lastBadPasswordDateTime) {
        this.lastBadPasswordDateTime = lastBadPasswordDateTime;
    }

    public void setLastLogonDateTime(Date lastLogonDateTime) {
        this.lastLogonDateTime = lastLogonDateTime;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setLogonCount(Integer logonCount) {
        this.logonCount = logonCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPasswordNeverExpires(boolean passwordNeverExpires) {
        this.passwordNeverExpires = passwordNeverExpires;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserCannotChangePassword(boolean userCannotChangePassword) {
        this.userCannotChangePassword = userCannotChangePassword;
    }

    /**
     * Copies path, account name, description, name, domain name, logon count, enabled and locked
     * from the other user. The timestamps, bad-password count, dial-in, system and the three
     * password flags keep their current values. A null argument leaves this object untouched.
     */
    public void update(ADUser user) {
        if (user == null) {
            return;
        }

        this.path = user.path;
        this.accountName = user.accountName;
        this.description= user.description;
        this.name = user.name;
        this.domainName = user.domainName;
        this.logonCount = user.logonCount;
        this.enabled = user.enabled;
        this.locked = user.locked;
    }
}
