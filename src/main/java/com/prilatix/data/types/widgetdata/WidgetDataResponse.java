/*
 * Wraps a single widget record in a response. The constructor rejects a null object, then hands
 * the Widget child to WidgetData, which does all the field parsing.
 */
package com.prilatix.data.types.widgetdata;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class WidgetDataResponse implements Serializable {

    private static final long serialVersionUID = 8261910618977686919L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private WidgetData widgetData;

    public WidgetDataResponse(SoapObject o) {
        if (o == null) {
            throw new RuntimeException("Invalid widget item response");
        }

        // If the Widget lookup yields null, the WidgetData constructor throws, and any exception
        // raised while it parses propagates out of this constructor.
        widgetData = new WidgetData(KSoapUtil.getSoapObject(o, "Widget"));
    }

    /**
     * Returns the widgetData.
     * 
     * @return Returns the widgetData.
     */
    public WidgetData getWidgetData() {
        return widgetData;
    }

    /**
     * Sets the widgetData.
     * 
     * @param widgetData
     *            The widgetData to set.
     */
    public void setWidgetData(WidgetData widgetData) {
        this.widgetData = widgetData;
    }

}
