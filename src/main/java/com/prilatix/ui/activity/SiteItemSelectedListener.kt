package com.prilatix.ui.activity

import android.view.View
import android.widget.AdapterView

/** Hands the site chosen on the widget set-up screen to the screen. */
class SiteItemSelectedListener(private val activity: BaseUpdateWidgetActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.onSiteSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
