package com.prilatix.data.types.widgetdata;

import com.prilatix.data.types.KSoapUtil;

import app.data.HomeWidget;
import app.data.SystemScope;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WidgetData implements Serializable {

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Changing this constant makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1712027425531074081L;

    @SerializedName(value = "dataSource")
    private SystemScope dataSource;

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "isValid")
    private boolean isValid;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "widgetType")
    private HomeWidget widgetType;

    /**
     * Stores the arguments as given, without validation; null values are accepted.
     */
    public WidgetData(String id, String name, SystemScope dataSource, HomeWidget widgetType, boolean isValid) {
        super();
        this.id = id;
        this.name = name;
        this.dataSource = dataSource;
        this.widgetType = widgetType;
        this.isValid = isValid;
    }

    /**
     * Returns the dataSource.
     * 
     * @return Returns the dataSource.
     */
    public SystemScope getDataSource() {
        return dataSource;
    }

    /**
     * Returns the id.
     * 
     * @return Returns the id.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the name.
     * 
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the widgetType.
     * 
     * @return Returns the widgetType.
     */
    public HomeWidget getWidgetType() {
        return widgetType;
    }

    /**
     * Returns the isValid.
     * 
     * @return Returns the isValid.
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * Sets the dataSource.
     * 
     * @param dataSource
     *            The dataSource to set.
     */
    public void setDataSource(SystemScope dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the name.
     * 
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the isValid.
     * 
     * @param isValid
     *            The isValid to set.
     */
    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     * Sets the widgetType.
     * 
     * @param widgetType
     *            The widgetType to set.
     */
    public void setWidgetType(HomeWidget widgetType) {
        this.widgetType = widgetType;
    }

    /**
     * Unlike the field constructor, every value here is read from the SOAP node.
     */
    public WidgetData(final SoapObject object) {
        if (object == null) {
            throw new RuntimeException("Invalid item as widget data item");
        }
        this.id = KSoapUtil.getString(object, "Id");
        this.name = KSoapUtil.getString(object, "Name");
        this.dataSource = new SystemScope(KSoapUtil.getSoapObject(object, "DataSource"));
        // The wire text is upper-cased before lookup, so "Foo" would match a constant FOO. An
        // unmatched name throws IllegalArgumentException, and a null string throws
        // NullPointerException; unlike VmwareHost, there is no fallback value.
        this.widgetType = HomeWidget.valueOf(KSoapUtil.getString(object, "WidgetType").toUpperCase());
        this.isValid = KSoapUtil.getBoolean(object, "IsValid");
    }

}
