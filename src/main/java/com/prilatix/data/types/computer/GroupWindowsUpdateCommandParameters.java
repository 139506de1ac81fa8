/*
 * Carries the settings for a Windows update command aimed at one group and exposes them to the
 * ksoap2 serializer as five indexed properties. The serializer reads getPropertyCount, then for
 * each index takes the name and type from getPropertyInfo and the value from getProperty. The
 * three index switches must therefore agree: 0 is the group name and 1 to 4 are the boolean
 * options. The plain getters and setters fill the object before it is sent.
 */
package com.prilatix.data.types.computer;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.KvmSerializable;

import java.io.Serializable;
import java.util.Hashtable;

public class GroupWindowsUpdateCommandParameters implements KvmSerializable, Serializable {

    private boolean allRecommended;
    private String groupName;
    private boolean importantOrCritical;
    private boolean installIfAvailable;
    private boolean restartIfNeeded;

    /**
     * Gives the type for each index: index 0 is text, indexes 1 to 4 are booleans, and any other
     * index gives null.
     */
    private Class getPropertyClass(int i) {
        switch (i) {
            case 0: {
                return String.class;
            }
            case 1:
            case 2:
            case 3:
            case 4: {
                return Boolean.class;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Gives the SOAP element names in the order the serializer walks them; renaming one changes
     * the element name written into the request.
     */
    private String getPropertyName(int i) {
        switch (i) {
            case 0: {
                return "GroupName";
            }
            case 1: {
                return "InstallIfAvailable";
            }
            case 2: {
                return "RestartIfNeeded";
            }
            case 3: {
                return "AllRecommended";
            }
            case 4: {
                return "ImportantOrCritical";
            }
            default: {
                return null;
            }
        }
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public Object getProperty(int i) {
        // Returns the field for the index, with booleans boxed to Boolean; the mapping must match
        // getPropertyName, e.g. index 2 yields restartIfNeeded under the name RestartIfNeeded.
        switch (i) {
            case 0: {
                return groupName;
            }
            case 1: {
                return installIfAvailable;
            }
            case 2: {
                return restartIfNeeded;
            }
            case 3: {
                return allRecommended;
            }

            case 4: {
                return importantOrCritical;
            }

            default: {
                return null;
            }
        }
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indexed cases above; a larger count would hand the serializer
        // null names and types.
        return 5;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.name = getPropertyName(i);
        propertyInfo.type = getPropertyClass(i);
    }

    public boolean isAllRecommended() {
        return allRecommended;
    }

    public boolean isImportantOrCritical() {
        return importantOrCritical;
    }

    public boolean isInstallIfAvailable() {
        return installIfAvailable;
    }

    public boolean isRestartIfNeeded() {
        return restartIfNeeded;
    }

    public void setAllRecommended(boolean allRecommended) {
        this.allRecommended = allRecommended;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImportantOrCritical(boolean importantOrCritical) {
        this.importantOrCritical = importantOrCritical;
    }

    public void setInstallIfAvailable(boolean installIfAvailable) {
        this.installIfAvailable = installIfAvailable;
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    public void setRestartIfNeeded(boolean restartIfNeeded) {
        this.restartIfNeeded = restartIfNeeded;
    }
}
