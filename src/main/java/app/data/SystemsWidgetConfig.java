package app.data;

import com.google.gson.annotations.SerializedName;
import com.prilatix.data.types.widgetdata.WidgetData;

/**
 * The stored setting of one systems home-screen widget (kept as JSON in the instance's widget data):
 * the widget's id on the home screen and the server's widget that it shows.
 */
public class SystemsWidgetConfig {

    @SerializedName(value = "widgetId")
    private int widgetId;

    @SerializedName(value = "widgetData")
    private WidgetData widgetData;

    public SystemsWidgetConfig(int widgetId, WidgetData widgetData) {
        this.widgetId = widgetId;
        this.widgetData = widgetData;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public WidgetData getWidgetData() {
        return widgetData;
    }
}
