package com.prilatix.ui.activity

import android.view.View
import android.widget.AdapterView

/** Hands the organization chosen on the widget set-up screen to the screen. */
class OrganizationItemSelectedListener(private val activity: BaseUpdateWidgetActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.onOrganizationSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
