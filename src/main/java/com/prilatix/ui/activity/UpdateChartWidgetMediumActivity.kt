/*
 * Medium chart widget variant of BaseUpdateWidgetActivity. It supplies the MEDIUM size, the CHARTS
 * category and the alerts settings strings.
 */
package com.prilatix.ui.activity

import app.data.SizeClass
import com.prilatix.R

class UpdateChartWidgetMediumActivity : BaseUpdateWidgetActivity() {

    /**
     * Uses a getter, so the string is read from resources on each access.
     */
    override val settingsTitle: String get() =
        applicationContext.getString(R.string.widget_alerts_settings_title)

    override val widgetSize: SizeClass get() =
        SizeClass.MEDIUM

    override val settingsName: String get() =
        applicationContext.getString(R.string.widget_alerts_settings_name)


    override val widgetCategory: WidgetCategory get() =
        WidgetCategory.CHARTS

}
