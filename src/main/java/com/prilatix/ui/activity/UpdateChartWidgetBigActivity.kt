/*
 * Big chart widget variant of BaseUpdateWidgetActivity. It supplies the BIG size, the CHARTS
 * category and the alerts settings strings.
 */
package com.prilatix.ui.activity

import app.data.SizeClass
import com.prilatix.R

class UpdateChartWidgetBigActivity : BaseUpdateWidgetActivity(){


    override val widgetSize: SizeClass get() =

        SizeClass.BIG



    /**
     * Uses a getter, so the string is read from resources on each access.
     */
    override val settingsTitle: String get() =
        applicationContext.getString(R.string.widget_alerts_settings_title)

    override val settingsName: String get() =
        applicationContext.getString(R.string.widget_alerts_settings_name)

    override val widgetCategory: WidgetCategory get() =
        WidgetCategory.CHARTS

}
