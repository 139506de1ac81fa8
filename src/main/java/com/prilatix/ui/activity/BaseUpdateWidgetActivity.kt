/*
 * Drives a settings screen that configures one home-screen widget. onCreate binds the layout's
 * views, reads the widget id from the launching intent, restores any scope, organization, site and
 * agent-group responses from saved state, and attaches the spinner, text and click listeners. The
 * scope, organization and site change handlers start a background fetch. When a fetch ends,
 * updateUi shows each selection layout only while its response field is non-null. The companion's
 * static helpers let outside callbacks reach this activity's private state. onButtonClick turns
 * the selected organization into stored widget data, queues a refresh, returns the widget id and
 * finishes.
 */
package com.prilatix.ui.activity

import android.app.Activity
import android.content.Intent
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.prilatix.R
import app.util3.ResourceUtils
import com.prilatix.data.DataStore
import com.prilatix.data.types.agentgroup.AgentGroupResponse
import com.prilatix.data.types.organization.OrganizationsResponse
import com.prilatix.data.types.scope.SystemScopes
import com.prilatix.data.types.site.SitesResponse
import com.prilatix.preferences.InstanceManager
import app.data.ChartsWidgetConfig
import app.data.DataSourceType
import app.data.HomeWidget
import app.data.SizeClass
import app.data.SystemScope
import app.data.SystemsWidgetConfig
import app.remote.ComputerMonitorClient
import app.ui.callbacks.UpdateWidgetTouchListenerB
import app.ui.callbacks.UpdateWidgetTouchListenerC
import app.ui.callbacks.UpdateWidgetTouchListenerD
import app.ui.callbacks.UpdateWidgetTouchListenerE
import app.ui.callbacks.UpdateWidgetTouchListenerF
import app.ui.callbacks.ViewClickHandler
import app.util3.AppWidgetUpdater
import com.google.gson.Gson
import com.prilatix.data.types.widgetdata.WidgetData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Subclasses supply only the title, category, size class and default name; loading, state saving
 * and the stored widget data are all handled here.
 */
abstract class BaseUpdateWidgetActivity : Activity() {
    private var titleView: TextView? = null
    private var widgetNameTitleView: TextView? = null
    private var widgetNameInput: EditText? = null
    private var dataSourceSpinner: Spinner? = null
    private var scopesLayout: View? = null
    private var scopeSpinner: Spinner? = null
    private var organizationLayout: View? = null
    private var organizationSpinner: Spinner? = null
    private var siteLayout: View? = null
    private var siteSpinner: Spinner? = null
    private var agentGroupLayout: View? = null
    private var agentGroupSpinner: Spinner? = null
    private var doneButton: View? = null
    private var dataStore: DataStore? = null
    /**
     * Stays 0 when the intent has no EXTRA_APPWIDGET_ID. onButtonClick stores and returns whatever
     * value this holds.
     */
    private var appWidgetId = 0
    /**
     * Because of the SupervisorJob, a failed fetch does not cancel the scope, so later fetchData
     * calls can still launch. onDestroy cancels the whole scope.
     */
    private val fetchScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    abstract val settingsTitle: String
    abstract val widgetCategory: WidgetCategory
    abstract val widgetSize: SizeClass
    abstract val settingsName: String

    override fun onCreate(savedInstance: Bundle?) {
        // The theme has to be set before setContentView inflates the views, or they are built with
        // the default theme.
        setTheme(ResourceUtils.getThemeForActivity(this))
        super.onCreate(savedInstance)
        setContentView(R.layout.setting_widgets_activity)
        // Built from applicationContext, so the store does not keep a reference to this activity.
        dataStore = DataStore(applicationContext)
        titleView = findViewById<View>(R.id.activityTitle) as TextView?
        widgetNameTitleView = findViewById<View>(R.id.widgetNameTitle) as TextView?
        widgetNameInput = findViewById<View>(R.id.widgetName) as EditText?
        dataSourceSpinner = findViewById<View>(R.id.dataSourceExpanded) as Spinner?
        scopesLayout = findViewById(R.id.scopesLayout)
        scopeSpinner = findViewById<View>(R.id.selectScopeExpanded) as Spinner?
        organizationLayout = findViewById(R.id.organizationLayout)
        organizationSpinner = findViewById<View>(R.id.selectOrganizationExpanded) as Spinner?
        siteLayout = findViewById(R.id.siteLayout)
        siteSpinner = findViewById<View>(R.id.selectSiteExpanded) as Spinner?
        agentGroupLayout = findViewById(R.id.agengGroupLayout)
        agentGroupSpinner = findViewById<View>(R.id.selectAgentGroupExpanded) as Spinner?
        doneButton = findViewById(R.id.done)
        titleView?.text = settingsTitle
        // settingsName is written only when the field is empty, so text the layout already
        // supplies is kept.
        if (widgetNameInput != null && TextUtils.isEmpty(widgetNameInput!!.text)) {
            widgetNameInput!!.setText(settingsName)
        }
        dataSourceSpinner?.setOnTouchListener(UpdateWidgetTouchListenerB(this))
        dataSourceSpinner?.setOnTouchListener(UpdateWidgetTouchListenerB(this))
        scopeSpinner?.setOnTouchListener(UpdateWidgetTouchListenerC(this))
        organizationSpinner?.setOnTouchListener(UpdateWidgetTouchListenerD(this))
        siteSpinner?.setOnTouchListener(UpdateWidgetTouchListenerE(this))
        agentGroupSpinner?.setOnTouchListener(UpdateWidgetTouchListenerF(this))
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        }
        // Each key is checked before it is read. A null that onSaveInstanceState wrote comes back
        // as null, so its layout stays hidden in updateUi.
        if (savedInstance != null) {
            if (savedInstance.containsKey(SCOPES_KEY)) {
                scopes = savedInstance.getSerializable(SCOPES_KEY) as SystemScopes?
            }
            if (savedInstance.containsKey(ORGANIZATION_KEY)) {
                organizations = savedInstance.getSerializable(ORGANIZATION_KEY) as OrganizationsResponse?
            }
            if (savedInstance.containsKey(SITES_KEY)) {
                this.sites = savedInstance.getSerializable(SITES_KEY) as SitesResponse?
            }
            if (savedInstance.containsKey(AGENT_GROUPS_KEY)) {
                agentGroups = savedInstance.getSerializable(AGENT_GROUPS_KEY) as AgentGroupResponse?
            }
        }
        dataSourceSpinner?.onItemSelectedListener = DataSourceItemSelectedListener(this)
        organizationSpinner?.onItemSelectedListener = OrganizationItemSelectedListener(this)
        siteSpinner?.onItemSelectedListener = SiteItemSelectedListener(this)
        widgetNameInput?.addTextChangedListener(WidgetNameTextWatcher(this))
        doneButton?.setOnClickListener(ViewClickHandler(0, this))
        if (dataSourceSpinner != null) {
            // The list order fixes the spinner positions: 0 is Scope, 1 Organization, 2 Site, 3
            // Agent Group and 4 All Systems.
            val dataSourceStringIds = ArrayList<String>()
            dataSourceStringIds.add("Scope")
            dataSourceStringIds.add("Organization")
            dataSourceStringIds.add("Site")
            dataSourceStringIds.add("Agent Group")
            dataSourceStringIds.add("All Systems")
            dataSourceSpinner!!.adapter = ArrayAdapter(
                dataSourceSpinner!!.context,
                R.layout.spinner_widget_item,
                dataSourceStringIds
            )
        }
    }

    /**
     * These four fields are the only input updateUi uses to decide which layouts to show. All four
     * are saved and restored across instance state.
     */
    private var scopes: SystemScopes? = null
    private var organizations: OrganizationsResponse? = null
    private var sites: SitesResponse? = null
    private var agentGroups: AgentGroupResponse? = null
    /**
     * Replaces the adapter wholesale rather than adding to it, so calling again with a new list
     * drops the old names. It does nothing when the layout has no such spinner. The other populate
     * methods work the same way.
     */
    fun populateScopes(scopeNames: ArrayList<String>) {
        if (scopeSpinner != null) {
            scopeSpinner!!.adapter =
                ArrayAdapter(
                    scopeSpinner!!.context,
                    R.layout.spinner_widget_item,
                    scopeNames
                )
        }
    }

    fun populateOrganizations(organizationNames: ArrayList<String>) {
        if (organizationSpinner != null) {
            organizationSpinner!!.adapter =
                ArrayAdapter(
                    organizationSpinner!!.context,
                    R.layout.spinner_widget_item,
                    organizationNames
                )
        }
    }

    fun populateSites(siteNames: ArrayList<String>) {
        if (siteSpinner != null) {
            siteSpinner!!.adapter =
                ArrayAdapter(
                    siteSpinner!!.context,
                    R.layout.spinner_widget_item,
                    siteNames
                )
        }
    }

    /** FindCompaniesCoroutine hands the loaded organization names over on the main thread. */
    fun onCompaniesLoaded(companies: ArrayList<String>) {
        // Filling the spinner does not make its layout visible. updateUi shows it only if
        // storeOrganizations has already set organizations.
        populateOrganizations(companies)
        updateUi()
    }

    fun populateAgentGroups(agentGroupNames: ArrayList<String>) {
        if (agentGroupSpinner != null) {
            agentGroupSpinner!!.adapter =
                ArrayAdapter(
                    agentGroupSpinner!!.context,
                    R.layout.spinner_widget_item,
                    agentGroupNames
                )
        }
    }

    // Refreshes the selection layouts on the UI thread once data has been loaded
    private fun updateUi() {
        // updateUi is called from coroutines on Dispatchers.Default and GlobalScope, and view
        // visibility may only change on the main thread.
        runOnUiThread {
            scopesLayout?.visibility = if (scopes != null) View.VISIBLE else View.GONE
            organizationLayout?.visibility = if (organizations != null) View.VISIBLE else View.GONE
            siteLayout?.visibility = if (sites != null) View.VISIBLE else View.GONE
            agentGroupLayout?.visibility = if (agentGroups != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Clearing all four fields first means the updateUi launched next hides every selection
     * layout.
     */
    fun saveWidget() {
        clearSelections()
        GlobalScope.launch {
            updateUi()
        }
    }

    fun onScopeChanged() {
        fetchData()
    }

    fun onOrganizationChanged() {
        fetchData()
    }

    fun onSiteChanged() {
        fetchData()
    }

    /**
     * Only the fields are cleared here. The layouts keep their visibility until the next updateUi
     * call.
     */
    fun onDataSourceChanged() {
        clearSelections()
    }

    /**
     * Each call launches a separate coroutine on fetchScope. The isActive check skips updateUi
     * once the scope has been cancelled, for example by onDestroy.
     */
    private fun fetchData() {
        fetchScope.launch {
            FindCompaniesCoroutine(this@BaseUpdateWidgetActivity)
            if (isActive) {
                updateUi()
            }
        }
    }

    /**
     * The spinner adapters are left untouched, so old names stay listed while their layouts are
     * hidden.
     */
    private fun clearSelections() {
        scopes = null
        organizations = null
        sites = null
        agentGroups = null
    }

    fun onOrganizationSelected(organizationPosition: Int) {
        if (organizations != null) {
            // The position is used as a direct index, so it must fall inside the loaded
            // organizations list.
            val organizationID = organizations!!.organizations[organizationPosition].id
            GlobalScope.launch {
                updateUi()
            }
        }
    }

    fun onSiteSelected(sitePosition: Int) {
        if (sites != null) {
            // As with organizations, the site position must be a valid index into the loaded sites
            // list.
            val siteID = sites!!.sites[sitePosition].id
            GlobalScope.launch {
                updateUi()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops fetches that would otherwise still call updateUi on a
        // destroyed activity.
        fetchScope.cancel()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null fields are written as well, so on restore containsKey is true and the field is set
        // back to null.
        outState.putSerializable(SCOPES_KEY, scopes)
        outState.putSerializable(ORGANIZATION_KEY, organizations)
        outState.putSerializable(SITES_KEY, sites)
        outState.putSerializable(AGENT_GROUPS_KEY, agentGroups)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val SCOPES_KEY = "SCOPES_KEY"
        private const val ORGANIZATION_KEY = "ORGANIZATION_KEY"
        private const val SITES_KEY = "SITES_KEY"
        private const val AGENT_GROUPS_KEY = "AGENT_GROUPS_KEY"

        @JvmStatic
        fun getComputerMonitorClient(activity: BaseUpdateWidgetActivity): ComputerMonitorClient? =
            ComputerMonitorClient(activity.applicationContext)

        @JvmStatic
        fun storeOrganizations(activity: BaseUpdateWidgetActivity, response: OrganizationsResponse?) {
            // Static access to the private field, for use by code outside the class. The UI is not
            // refreshed here; onCompaniesLoaded's updateUi does that.
            activity.organizations = response
        }

        @JvmStatic
        fun showNoCompanies(activity: BaseUpdateWidgetActivity) {
            // Posted with runOnUiThread so callers on background threads can use it; Toast must be
            // shown from the main thread.
            activity.runOnUiThread {
                Toast.makeText(activity, R.string.widget_no_organizations, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The done button: the widget's name and the chosen organization (its id is the widget
         * identifier that the refresh workers send) are stored under the widget's size and
         * home-screen id in the selected instance, the widgets' refresh is queued, and the home
         * screen gets the widget id back, which places the widget.
         */
        @JvmStatic
        fun onButtonClick(activity: BaseUpdateWidgetActivity, view: View?) {
            // The fallback is -1 when there is no spinner, and Spinner.INVALID_POSITION is also -1
            // when nothing is selected. getOrNull(-1) then yields null, so the stored data has a
            // null id and a null data source.
            val position = activity.organizationSpinner?.selectedItemPosition ?: -1
            val organization = activity.organizations?.organizations?.getOrNull(position)
            val dataSource = organization?.let {
                // For an organization with id 42 named Acme, the data source becomes
                // SystemScope("42", ORGANIZATION, "Acme", true).
                SystemScope(it.id.toString(), DataSourceType.ORGANIZATION, it.name, true)
            }
            // The category decides both the HomeWidget type stored (ACTIVEALERTS for charts,
            // SYSTEMSSTATUS otherwise) and the storage branch below.
            val charts = activity.widgetCategory == WidgetCategory.CHARTS
            val widgetData = WidgetData(
                organization?.id?.toString(),
                activity.widgetNameInput?.text.toString(),
                dataSource,
                if (charts) HomeWidget.ACTIVEALERTS else HomeWidget.SYSTEMSSTATUS,
                true
            )
            val settings = InstanceManager.getSelectedInstance()
            val size = activity.widgetSize
            val widgetId = activity.appWidgetId
            // In both branches the id is registered and its JSON config is saved under the same
            // size and id before the refresh is queued.
            if (charts) {
                settings.addChartId(size, widgetId)
                settings.saveChartWidgetData(Gson().toJson(ChartsWidgetConfig(widgetId, widgetData)), size, widgetId)
                AppWidgetUpdater.enqueueChartsWidgetWork(activity)
            } else {
                settings.addSystemId(size, widgetId)
                settings.saveSystemWidgetData(Gson().toJson(SystemsWidgetConfig(widgetId, widgetData)), size, widgetId)
                AppWidgetUpdater.enqueueSystemsWidgetWork(activity)
            }
            // The result has to be set before finish() for it to reach the caller.
            activity.setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            activity.saveWidget()
            activity.finish()
        }
    }
}
