package com.prilatix.ui.activity

import android.view.View
import android.widget.AdapterView

/**
 * The widget set-up screen's data-source choice (0 Scope, 1 Organization, 2 Site, 3 Agent Group,
 * 4 All Systems): the lists of the earlier choice are dropped, and choosing Organization loads
 * the organizations.
 */
class DataSourceItemSelectedListener(private val activity: BaseUpdateWidgetActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.onDataSourceChanged()
        // The organizations are the one list that the screen loads (FindCompaniesCoroutine).
        if (position == 1) activity.onOrganizationChanged()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
