/*
 * Medium systems widget variant of BaseUpdateWidgetActivity. It supplies the MEDIUM size, the
 * SYSTEMS category and the system settings strings.
 */
package com.prilatix.ui.activity

import app.data.SizeClass
import com.prilatix.R

class UpdateSystemsWidgetMediumActivity : BaseUpdateWidgetActivity() {

    override val widgetSize: SizeClass get() =
        SizeClass.MEDIUM

    /**
     * Uses a getter, so the string is read from resources on each access.
     */
    override val settingsTitle: String get() =
        applicationContext.getString(R.string.widget_system_settings_title)

    override val settingsName: String get() =
        applicationContext.getString(R.string.widget_system_settings_name)

    override val widgetCategory: WidgetCategory get() =
        WidgetCategory.SYSTEMS
}
