/*
 * Builds and runs the details screen for the one system held in PcMonitorApp.getComputer().
 * loadInBackground fetches a SystemDetails through the repository, and buildItems turns it into
 * headed sections of rows chosen by computer type, online state, feature flags and read-only mode;
 * while the details are still null, a placeholder is filled from the RegisteredComputer. A tapped
 * row either opens another screen at once or records a pending action and shows a prompt, and
 * onConfigured later carries out that one pending action. Remote calls run in nested AsyncTasks
 * that hold the fragment and context through weak references and report back through
 * SystemActionListener callbacks. When the fragment is opened with only an identifier,
 * ComputerLoadTask must first find and select the system before any details can load.
 */
package app.detail

import app.actions.ComputerPowerAction
import app.actions.MdmCommandType
import app.actions.RemoteFeature
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.controller.impl.details.SystemDetails
import com.prilatix.data.types.LoginCredentialSettings
import com.prilatix.data.types.cloudbackup.HealthStatus
import com.prilatix.data.types.computer.RegisteredComputer
import com.prilatix.data.types.plugin.PluginItem
import com.prilatix.data.types.plugin.PluginItemTypeEnum
import app.loaders.DetailsListController
import app.di.Result
import app.di.ScopeManager
import dialogs.CredentialsDialog
import dialogs.DateDialogFragment
import dialogs.DateTimeDialogFragment
import dialogs.EditNameDialogFragment
import dialogs.NumberPromptDialog
import dialogs.ParentAwareDialogFragment
import dialogs.TextInputDialog
import dialogs.TimePromptDialog
import app.diagnostics.ActivityResultHandler
import app.dialogs.ComputerIcons
import app.adhoc.AgentVersionItem
import app.adhoc.DetailItem
import app.adhoc.FooterItem
import app.adhoc.ListHeaderItem
import app.adhoc.ListItem
import app.adhoc.MessageItem
import app.adhoc.SummaryItem
import app.adhoc.WrapperItem
import app.feature.main.MainViewModel
import app.messages.MessageBuilder
import app.notifications.ComputerNotificationsFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import app.plugin.PluginPageFragment
import app.plugin.PluginPicklistFragment
import app.plugins.PluginItemRow
import app.dialog.ProgressDialogs
import app.remote.ComputerMonitorClient
import app.remote.PluginRunTask
import app.remote.TaskExecutor
import app.systemdetails.SystemDetailsRepository
import app.toast.ToastUtils
import app.util3.FormatUtils
import app.util3.DeviceUtils
import app.util3.ResourceUtils
import app.util3.ViewUtils
import app.ui.controllers.DetailsListFragment
import snmp.SnmpAgentFragment
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The payload type is Serializable; the overrides that read it cast it to SystemDetails?, and null
 * means the details are not loaded yet. In that case the builders render rows from the selected
 * RegisteredComputer's own fields instead, so the screen is never empty while loading.
 */
class SystemDetailsFragment : DetailsListController<Serializable>(), SystemActionListener {

    /**
     * Power action picked from a SummaryItem row and waiting for onConfigured. It is written to
     * and read back from the saved state under the enum class's canonical name.
     */
    private var pendingCommandType: ComputerPowerAction? = null
    /**
     * Plugin item from the last tapped plugin row. onConfigured runs it as a command or web hook,
     * and onEvent uses it to match a returned input dialog.
     */
    private var pendingPluginItem: PluginItem? = null

    /**
     * MDM command picked from a MessageItem row; onConfigured runs it through MdmCommandTask.
     */
    private var pendingMdmCommand: MdmCommandType? = null

    /**
     * Flags set by row taps that onConfigured turns into a screen push (command, PowerShell, SSH)
     * or an agent update. Each flag is cleared once it has been acted on, and onItemAdded clears
     * all of them before each new tap.
     */
    private var commandPending = false
    private var powerShellPending = false
    private var updatePending = false
    private var sshPending = false

    /**
     * Identifier passed in the arguments. A non-null value together with no selected computer
     * means the fragment is still locating the system (see isLocating).
     */
    private var computerIdentifier: String? = null
    /**
     * Set once ComputerLoadTask has reported back, whether or not it found the system. It switches
     * the header icon, subtitle and footer from their searching state to their failure state, and
     * stops onResume from starting a second lookup.
     */
    private var loaded2 = false
    /**
     * Address text from a tapped IP row, waiting for onConfigured to copy it to the clipboard.
     */
    private var externalIp: String? = null

    /**
     * This field and the repository below are first set in setupContext; reading either lateinit
     * property before that call throws.
     */
    private lateinit var mainViewModel: MainViewModel

    private lateinit var repository: SystemDetailsRepository

    /**
     * Picks the icon of the most severe non-zero notification count, checking critical, elevated,
     * normal and then low. For example, nCritical 0, nElevated 2 and nNormal 5 give the
     * intermediate icon. When all four counts are zero it returns -1, which callers test with > 0
     * to leave out the notifications row.
     */
    private fun getStatusIcon(details: SystemDetails): Int {
        return if (details.nCritical > 0) {
            R.drawable.exclamation_circle_negative
        } else if (details.nElevated > 0) {
            R.drawable.exclamation_circle_intermediate
        } else if (details.nNormal > 0) {
            R.drawable.exclamation_circle_positive
        } else if (details.nLow > 0) {
            R.drawable.exclamation_circle_neutral
        } else {
            -1
        }
    }

    /**
     * Moves the collected rows under a new header and then empties the buffer, so each builder can
     * reuse one list for every section in turn. An empty buffer adds nothing, not even the header,
     * so sections whose feature flags are all off disappear.
     */
    private fun addSection(titleRes: Int, items: ArrayList<ListItem<*>>, target: ArrayList<ListItem<*>>) {
        if (items.isNotEmpty()) {
            target.add(ListHeaderItem(getString2(titleRes)))
            target.addAll(items)
            items.clear()
        }
    }

    /**
     * Summarises all addresses of the active interfaces as a single row: the first address after
     * sorting, plus a count of the rest. It reads peekResult() rather than taking the details as a
     * parameter, so nothing is added while that result is null or has no addresses.
     */
    private fun addNetworkAddresses(list: ArrayList<ListItem<*>>, local: Boolean) {
        val details = peekResult() as SystemDetails?
        val interfaces = details?.activeNetworkInterfaces ?: emptyList()
        val addresses = ArrayList<Triple<String, String, Boolean?>>()

        for (ani in interfaces) {
            val ips = ani.ipAddresses?.map { address ->
                Triple(ani.name ?: "", address.address ?: "", address.ip6)
            } ?: emptyList()
            addresses.addAll(ips)
        }

        val comparator = compareBy<Triple<String, String, Boolean?>> { it.third == true }.thenBy { it.second }
        val sorted = addresses.sortedWith(comparator)

        val firstAddr = sorted.firstOrNull()?.let {
            val name = it.first
            val addr = it.second
            buildString {
                append("$name: $addr")
                if (sorted.size > 1) append(" (+${sorted.size - 1})")
            }
        } ?: ""

        if (firstAddr.isNotEmpty()) {
            // local chooses between the current title and the last-known title. The online builder
            // passes the online state here, and the offline builder passes the InternalIP feature
            // flag.
            val titleRes = if (local) R.string.local_ip_addresses else R.string.LastKnownLocalIPAddresses
            list.add(DetailItem(RemoteFeature.LOCAL_IP, firstAddr, getString2(titleRes), false))
        }
    }

    /**
     * Appends the management-type row derived from the numeric computer type; any type outside
     * 1..11 falls through to the unknown string.
     */
    private fun addManagementType(
        list: ArrayList<ListItem<*>>,
        computerType: Int,
        subType: Int?,
        fipsEnabled: Boolean,
        fipsCompliant: Boolean
    ) {
        val agentTypeRes = when {
            // Type 3 with a subType in 1001..1003 gets its own string. A null subType is never
            // inside the range, so callers that pass null always get the plain agent string.
            computerType in 1..3 -> {
                if (computerType == 3 && subType in 1001..1003) R.string.computer_type_agent_mdm
                else R.string.computer_type_agent
            }
            computerType == 4 -> R.string.computer_type_cloud
            computerType == 5 -> R.string.computer_type_api
            computerType == 6 -> R.string.computer_type_network_device
            computerType == 7 -> R.string.computer_type_mdm
            computerType in 8..11 -> R.string.computer_type_datto
            else -> R.string.computer_type_unknown
        }

        var agentType = getString2(agentTypeRes)
        // The FIPS suffix applies only to types 1..3 and only when FIPS mode is enabled;
        // fipsCompliant chooses ON or OFF. The result is the agent string followed by " (", the
        // fips_mode text formatted with that word, and ")".
        if (computerType in 1..3 && fipsEnabled) {
            val fipsStr = if (fipsCompliant) "ON" else "OFF"
            agentType += " (" + ResourceUtils.getString(context, R.string.fips_mode, fipsStr) + ")"
        }
        list.add(DetailItem(RemoteFeature.MANAGEMENT_TYPE, agentType))
    }

    /**
     * Builds the rows for type 6 systems; buildItems is its only caller. An online system gets
     * Overview, details and manage sections, and an offline system is handed to addServerItems.
     */
    private fun addComputerItems(
        details: SystemDetails?,
        list: ArrayList<ListItem<*>>,
        computer: RegisteredComputer
    ) {
        val context = context
        // With no details yet, a blank SystemDetails is filled from the RegisteredComputer so the
        // same row code can run. The loading text stands in for values that only the details
        // carry, such as CPU usage and the assigned user.
        val isLoading = details == null
        var notesTitle = ResourceUtils.getString(context, R.string.loading)
        val systemDetails = details ?: SystemDetails()

        val notes: String?
        val hasNotes: Boolean

        if (!isLoading) {
            // The details' feature flags are replaced by the RegisteredComputer's flags when the
            // details have none or report the system as offline.
            if (systemDetails.features == null || !systemDetails.isOnline) {
                systemDetails.parsedFeatures = computer.features
            }
            notes = systemDetails.notes
            notesTitle = getString2(
                if (!notes.isNullOrBlank()) {
                    R.string.Notes
                } else {
                    if (isReadOnly) R.string.NoNotes else R.string.AddNotes
                }
            )
            // In read-only mode the notes row counts as having notes only when there is non-blank
            // text. Otherwise it always counts, since the user can add notes. The DetailItem is
            // built with the negation of this value.
            hasNotes = if (!isReadOnly) true else {
                val detailNotes = systemDetails.notes
                !detailNotes.isNullOrBlank()
            }
        } else {
            systemDetails.cpuUsage = notesTitle
            systemDetails.lastPingRoundtripTimes = emptyList()
            systemDetails.totalMemory = ""
            systemDetails.identifier = computer.Identifier
            systemDetails.isOnline = computer.IsOnline
            systemDetails.upTime = computer.UpTime
            systemDetails.nCritical = computer.NCritical
            systemDetails.nElevated = computer.NElevated
            systemDetails.nNormal = computer.NNormal
            systemDetails.nLow = computer.NLow
            systemDetails.maintenance = computer.Maintenance
            systemDetails.assignedUser = SystemDetails.AssignedUser(notesTitle)
            systemDetails.parsedFeatures = computer.features
            notes = null
            hasNotes = false
        }

        val isOnline = if (isLoading) computer.IsOnline else systemDetails.isOnline
        if (isOnline) {
            val items = ArrayList<ListItem<*>>()

            if (systemDetails.parsedFeatures.ExternalIP) {
                // Private addresses become an IP row and public ones an EXTERNALIP row. Both kinds
                // are caught by shouldIntercept, which offers to copy the address.
                val item = if (IpAddressUtils.isPrivateAddress(computer.IPAddress)) {
                    DetailItem(RemoteFeature.IP, computer.IPAddress)
                } else {
                    DetailItem(RemoteFeature.EXTERNALIP, computer.IPAddress)
                }
                items.add(item)
            }

            if (systemDetails.parsedFeatures.Ping) {
                val pings = systemDetails.lastPingRoundtripTimes
                // Finds the fastest valid ping: sort by round-trip time, drop negative times, and
                // keep one entry per address ignoring case. For example, A at -1, B at 12 and b at
                // 8 sort to -1, 8, 12, filter to 8 and 12, and distinctBy keeps b, so the row
                // reads "8 ms".
                val validPings = pings?.sortedWith(compareBy { it.lastRoundTripTime })
                    ?.filter { it.lastRoundTripTime >= 0 }
                    ?.distinctBy { it.address?.lowercase() }

                val bestPing = validPings?.firstOrNull()
                val pingText = if (bestPing != null) "${bestPing.lastRoundTripTime} ms" else {
                    // With no valid ping, the row shows the loading text while the details are
                    // missing and n/a once they have loaded.
                    getString2(if (isLoading) R.string.loading else R.string.na)
                }
                items.add(DetailItem(RemoteFeature.PING, pingText))
            }

            items.add(DetailItem(RemoteFeature.POLICIES, 0))
            items.add(DetailItem(RemoteFeature.CUSTOM_FIELDS, 0))

            if (systemDetails.parsedFeatures.Tags) {
                items.add(DetailItem(RemoteFeature.TAGS, 0))
            }
            if (systemDetails.parsedFeatures.Notes) {
                val note = DetailItem(notesTitle, !hasNotes)
                note.setLabel(notes)
                items.add(note)
            }

            val statusIcon = getStatusIcon(systemDetails)
            if (statusIcon > 0) {
                // The row text counts all four severities. For example, 0 + 2 + 5 + 0 selects the
                // plural string for 7.
                val totalNotifications = systemDetails.run {
                    nCritical + nElevated + nNormal + nLow
                }

                val notifText = ResourceUtils.getQuantityString(context, R.plurals.number_of_notifications, totalNotifications)
                val viewNotifText = ResourceUtils.getString(context, R.string.ViewNotificationsForThisComputer)
                items.add(WrapperItem(1, statusIcon, notifText, viewNotifText, true))
            }

            addManagementType(
                items,
                computer.ComputerType,
                null,
                systemDetails.isFipsModeEnabled,
                systemDetails.parsedFeatures.FipsCompliant
            )

            // Each addSection call empties items, so the rows added next start the following
            // section.
            addSection(R.string.Overview, items, list)

            if (systemDetails.parsedFeatures.Ports) {
                items.add(DetailItem(RemoteFeature.PORTS, 0))
            }
            if (systemDetails.parsedFeatures.SNMP) {
                items.add(DetailItem(RemoteFeature.SNMP_DETAILS, 0))
            }

            addSection(R.string.details, items, list)

            if (systemDetails.parsedFeatures.SSHTerminal && !isReadOnly) {
                items.add(DetailItem(RemoteFeature.SSH, 0))
            }

            addSection(R.string.manage, items, list)
            // Returns so that the online layout is not followed by the offline one.
            return
        }
        // The offline layout is built from the same placeholder or loaded details. context!!
        // throws if the fragment has no context at this point.
        addServerItems(systemDetails, computer, list, notesTitle, notes, hasNotes, context!!)
    }

    /**
     * Offline layout, used by type 6 and by the other non-7 types when the system is offline. It
     * adds one Overview header over a flat run of rows without addSection, and always ends with
     * the management-type row; buildItems may append software and wake-up rows after it.
     */
    private fun addServerItems(
        details: SystemDetails,
        computer: RegisteredComputer,
        list: ArrayList<ListItem<*>>,
        notesTitle: String,
        notes: String?,
        hasNotes: Boolean,
        context: Context
    ) {
        val ipAddress = computer.IPAddress
        val isValidExternalIp = details.parsedFeatures.ExternalIP &&
                (ipAddress?.trim()?.length ?: 0) >= 8

        val statusIcon = getStatusIcon(details)
        list.add(ListHeaderItem(ResourceUtils.getString(context, R.string.Overview)))

        addNetworkAddresses(list, details.parsedFeatures.InternalIP)

        if (isValidExternalIp) {

            // Offline systems use the last-known variants of the two IP features; shouldIntercept
            // handles these variants as well.
            val remoteFeature = if (IpAddressUtils.isPrivateAddress(computer.IPAddress)) {
                RemoteFeature.LASTIP
            } else {
                RemoteFeature.LASTEXTERNALIP
            }

            list.add(DetailItem(remoteFeature, computer.IPAddress))
        }

        // Helper that adds a feature's row only when its flag is true.
        val addFeatureIfEnabled = { token: Boolean, feature: RemoteFeature ->
            if (token) list.add(DetailItem(feature, 0))
        }
        addFeatureIfEnabled(details.parsedFeatures.Assets, RemoteFeature.ASSETS)
        addFeatureIfEnabled(details.parsedFeatures.LorsaRio, RemoteFeature.LORSARIO)

        // The Policies row appears only for types 1, 2, 3, 6 and 7.
        if (listOf(1, 2, 3, 6, 7).contains(computer.ComputerType)) {
            list.add(DetailItem(RemoteFeature.POLICIES, 0))
        }

        // Custom fields appear for every type except 6; for type 6 the CustomFields flag decides.
        addFeatureIfEnabled(
            computer.ComputerType != 6 || details.parsedFeatures.CustomFields,
            RemoteFeature.CUSTOM_FIELDS
        )
        addFeatureIfEnabled(details.parsedFeatures.Tags, RemoteFeature.TAGS)

        if (details.parsedFeatures.Notes) {
            val notesItem = DetailItem(notesTitle, !hasNotes)
            notesItem.setLabel(notes)
            list.add(notesItem)
        }

        if (statusIcon > 0) {
            val totalNotifications = details.run {
                nCritical + nElevated + nNormal + nLow
            }

            val notifText = ResourceUtils.getQuantityString(context, R.plurals.number_of_notifications, totalNotifications)
            val viewNotifText = ResourceUtils.getString(context, R.string.ViewNotificationsForThisComputer)
            list.add(WrapperItem(1, statusIcon, notifText, viewNotifText, true))
        }

        addManagementType(
            list,
            computer.ComputerType,
            computer.subType,
            details.isFipsModeEnabled,
            details.parsedFeatures.FipsCompliant
        )
    }

    /**
     * True while the fragment was opened for an identifier but no system has been selected yet.
     * The header icon, subtitle, footer, buildItems and onResume all switch to their locating
     * behaviour on this value.
     */
    private fun isLocating() = PcMonitorApp.getComputer() == null && computerIdentifier != null

    /**
     * Runs the single pending action, checked in a fixed order: power command, plugin item, MDM
     * command, IP copy, then the command, PowerShell, SSH and update flags. Each branch clears
     * what it used and returns, so one call does one thing. The branches that send a request read
     * the selected computer with !! and throw when none is set.
     */
    override fun onConfigured(code: Int) {
        val context = context

        pendingCommandType?.let { commandType ->
            if (commandType == ComputerPowerAction.LOGIN) {
                applyModel(CredentialsDialog())
            } else {
                val identifier = PcMonitorApp.getComputer()!!.Identifier
                TaskExecutor.execute(CommandTask(this, context, identifier, commandType))
            }
            pendingCommandType = null
            return
        }

        pendingPluginItem?.let { pluginItem ->
            if (pluginItem.Type == PluginItemTypeEnum.WEB_HOOK) {
                TaskExecutor.execute(WebHookTask(this, context, pluginItem))
            } else {
                val identifier = PcMonitorApp.getComputer()!!.Identifier
                TaskExecutor.execute(PluginCommandTask(this, context, identifier, pluginItem))
            }
            pendingPluginItem = null
            return
        }

        // The MDM task gets only the context and the command; it shows its own result toast
        // instead of reporting to this fragment.
        pendingMdmCommand?.let { mdmCommand ->
            val identifier = PcMonitorApp.getComputer()!!.Identifier
            TaskExecutor.execute(MdmCommandTask(context, mdmCommand, identifier))
            pendingMdmCommand = null
            return
        }

        // The IP copy is checked before the screen flags. fragment.activity!! throws if no
        // activity is attached when this runs.
        externalIp?.let { ip ->
            val clipboard = fragment.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("simple text", ip)
            clipboard.setPrimaryClip(clip)
            externalIp = null

            val message = getString2(R.string.IPAddressCopied)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            return
        }

        // At most one of the screen flags is set at a time, because onItemAdded clears all of them
        // before setting one.
        if (commandPending) {
            pushScreen(RemoteFeature.CMD.featureClass)
            commandPending = false
            return
        }

        if (powerShellPending) {
            pushScreen(RemoteFeature.PS.featureClass)
            powerShellPending = false
            return
        }
        if (sshPending) {
            pushScreen(RemoteFeature.SSH.featureClass)
            sshPending = false
            return
        }

        if (updatePending) {
            val identifier = PcMonitorApp.getComputer()!!.Identifier
            TaskExecutor.execute(AgentUpdateTask(this, context, identifier))
            updatePending = false
        }
    }

    override fun onStart() {
        val activity = fragment?.activity
        // On a phone the main selection is cleared before the base class starts; a tablet keeps
        // it (its row marked) while the pane shows the system.
        if (activity != null && !DeviceUtils.isTablet(activity)) {
            mainViewModel.setSelection(null)
        }
        super.onStart()
    }

    fun onStop() {}

    /**
     * Receives finished dialogs. The credentials dialog starts LoginTask unless it was cancelled.
     * Any other dialog is taken as the answer for pendingPluginItem, and is used only when its
     * kind matches the item's input type.
     */
    override fun onEvent(dialog: ParentAwareDialogFragment) {
        if (dialog is CredentialsDialog) {
            if (!dialog.isCancelled) {
                val settings = LoginCredentialSettings().apply {
                    username = dialog.username
                    password = dialog.password
                }
                val context = context
                val identifier = PcMonitorApp.getComputer()!!.Identifier
                TaskExecutor.execute(LoginTask(this, context, identifier, settings))
            }
        } else {
            // A dialog whose kind does not match the pending item's type returns from onEvent
            // without running anything; a dialog of an unlisted kind yields null and is also
            // ignored. Dates, times and date-times are sent in FormatUtils' compact formats.
            pendingPluginItem?.let { item ->
                val inputValue = when (dialog) {
                    is TextInputDialog -> if (item.Type == PluginItemTypeEnum.INPUT_TEXT) dialog.text else return
                    is NumberPromptDialog -> if (item.Type == PluginItemTypeEnum.INPUT_NUMBER) dialog.pendingText else return
                    is DateDialogFragment -> if (item.Type == PluginItemTypeEnum.INPUT_DATE) FormatUtils.formatCompactDate(dialog.selectedDate) else return
                    is TimePromptDialog -> if (item.Type == PluginItemTypeEnum.INPUT_TIME) FormatUtils.formatCompactTime(dialog.pendingDate) else return
                    is DateTimeDialogFragment -> if (item.Type == PluginItemTypeEnum.INPUT_DATETIME) FormatUtils.formatCompactDateTime(dialog.selectedDate) else return
                    else -> null
                }

                inputValue?.let {
                    val context = context
                    val identifier = PcMonitorApp.getComputer()!!.Identifier
                    // Sends the entered value for the pending plugin item to the selected system.
                    TaskExecutor.execute(PluginRunTask(context, identifier, item, it))
                }
            }
        }
    }

    /**
     * Removes the handler installed in onResume, so PcMonitorApp no longer holds one that refers
     * to this fragment.
     */
    override fun onDetach() {
        PcMonitorApp.setMessageHandler(null)
    }

    override fun onResume() {
        PcMonitorApp.setMessageHandler(ActivityResultHandler(this))

        // While locating, useCache is set only for the duration of the loader notification and
        // then reset at once.
        if (isLocating()) {
            useCache = true
            loader.notifyDataChanged()
            useCache = false
        }

        super.onResume()

        // Starts the lookup after super.onResume, and only once: loaded2 becomes true when
        // ComputerLoadTask reports back, even when it found nothing.
        if (isLocating() && !loaded2) {
            TaskExecutor.execute(ComputerLoadTask(this, fragment.activity, computerIdentifier))
        }
    }

    /**
     * Reads the identifier from the arguments and restores the pending actions from the saved
     * state, using the same keys that onRestoreState writes. Restored flags let onConfigured still
     * act after a rebuild of the fragment.
     */
    override fun setupContext(savedInstanceState: Bundle?, arguments: Bundle?) {
        computerIdentifier = arguments?.getString("computerIdentifier", null)

        savedInstanceState?.apply {
            pendingCommandType = getSerializable(ComputerPowerAction::class.java.canonicalName) as? ComputerPowerAction
            pendingPluginItem = getSerializable(PluginItem::class.java.canonicalName) as? PluginItem
            commandPending = getBoolean("command", false)
            powerShellPending = getBoolean("powerShell", false)
            updatePending = getBoolean("update", false)
            loaded2 = getBoolean("loaded", false)
            externalIp = getString("externalIP")
            sshPending = getBoolean("ssh", false)
        }

        // The repository is taken from the scope that ScopeManager hands out, and the view model
        // is the activity's shared one; both are resolved through Koin.
        val scopeManager: ScopeManager = fragment!!.get()
        repository = scopeManager
            .getOrCreateScope()
            .get()

        mainViewModel = fragment!!.getActivityViewModel()
    }

    /**
     * Writes the pending actions and flags into the given bundle under the keys that setupContext
     * reads back. A key renamed in one place must be renamed in the other, or the restored value
     * silently falls back to its default.
     */
    override fun onRestoreState(outState: Bundle) {
        outState.apply {
            putSerializable(ComputerPowerAction::class.java.canonicalName, pendingCommandType)
            putSerializable(PluginItem::class.java.canonicalName, pendingPluginItem)
            putBoolean("command", commandPending)
            putBoolean("powerShell", powerShellPending)
            putBoolean("update", updatePending)
            putBoolean("loaded", loaded2)
            putString("externalIP", externalIp)
            putBoolean("ssh", sshPending)
        }
    }

    /**
     * After each reload, refreshes the header and sets up its edit icon, which is the entry point
     * for renaming the system.
     */
    override fun onReload(bundle: Bundle?, success: Boolean) {
        super.onReload(bundle, success)

        val listFragment = view as DetailsListFragment
        listFragment.refreshHeader()

        val imageView = listFragment.editIcon

        PcMonitorApp.getComputer()?.let { computer ->
            val isDevice = listOf(1, 2, 3, 6, 7).contains(computer.ComputerType)
            val readOnly = isReadOnly

            imageView.visibility = if (isDevice && !readOnly) View.VISIBLE else View.GONE

            val deviceTypeValid = computer.ComputerType in 1..3
            // Types 1..3 without the ChangeDeviceName feature get a tinted icon whose tap explains
            // that the agent is outdated instead of renaming. The tint is skipped when the
            // disabled_icon attribute resolves to 0.
            val cannotRename = deviceTypeValid && !computer.features.ChangeDeviceName

            if (cannotRename) {
                val disabledColor = ViewUtils.resolveAttribute(fragment.requireActivity(), R.attr.disabled_icon)
                if (disabledColor != 0) {
                    val resolvedColor = ContextCompat.getColor(context, disabledColor)
                    imageView.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_IN)
                }
                imageView.setOnClickListener { showAgentOutdatedMessage(this) }
                return
            }
            // Any other system first fetches its default name: SystemNameFetchTask shows progress,
            // then passes the name to onSearchTextChanged, which opens the rename dialog.
            imageView.setOnClickListener { refreshSystemName(computer, this) }
        }
    }

    /**
     * Opens the rename dialog prefilled with the default name from SystemNameFetchTask and the
     * system's current name. Confirming starts SystemRenameTask with the typed name. Nothing
     * happens when no system is selected.
     */
    override fun onSearchTextChanged(defaultName: String) {
        PcMonitorApp.getComputer()?.let { computer ->
            val systemName = computer.Name
            val callback = { newName: String ->
                TaskExecutor.execute(SystemRenameTask(this, context, computer.Identifier, newName))
            }

            val dialog = EditNameDialogFragment()
            dialog.arguments = bundleOf("default_title" to defaultName, "device_title" to systemName)
            dialog.onConfirm = callback

            applyModel(dialog)
        }
    }

    /**
     * Task result messages and the outdated-agent notice arrive here and are shown as a toast.
     */
    override fun onScopeSelected(text: String) {
        ToastUtils.show(context, text)
    }

    /**
     * Result of ComputerLoadTask. A found system becomes the selected one, so isLocating turns
     * false and the title is updated. With no system, the fragment stays in locating mode and
     * loaded2 switches the header to its failure texts.
     */
    override fun onComputerSelected(computer: RegisteredComputer?) {
        computer?.let {
            PcMonitorApp.setComputer(it)
            fragment?.baseActivity?.applyTitle(getTitle2())
            // The header's rename icon is set up in onReload, which ran before the system was known.
            onReload(null, false)
        }

        loaded2 = true
        // The loader is notified with useCache set. When a system was found and a loader exists, a
        // refresh is scheduled and the method returns without resetting useCache; otherwise
        // useCache is reset to false.
        useCache = true
        val loader = loader
        if (loader != null) {
            loader.notifyDataChanged()
        }

        if (computer != null && this.loader != null) {
            scheduleRefresh()
            return
        }
        useCache = false
    }

    /**
     * Shows or dismisses the progress dialog around the name fetch, rename and lookup tasks.
     */
    override fun onShowGroupsChanged(show: Boolean) {
        if (show) {
            ProgressDialogs.showProgress(fragment.baseActivity, fragment.getString(R.string.loading))
        } else {
            ProgressDialogs.dismissProgress(fragment.baseActivity)
        }
    }

    /**
     * Builds the full row list from the payload, or from the RegisteredComputer when the payload
     * is null. Three layouts are chosen by computer type: type 7 gets an overview and MDM
     * commands, type 6 goes to addComputerItems, and all other types get the full layout when
     * online or addServerItems plus software and wake-up rows when offline.
     */
    override fun buildItems(pay: Serializable?): ArrayList<ListItem<*>> {
        val details = pay as SystemDetails?
        val list = ArrayList<ListItem<*>>()

        // With no selected system, an empty list is returned if an identifier is set, because the
        // fragment is still locating. With no identifier either, the throw below fires.
        if (PcMonitorApp.getComputer() != null || computerIdentifier == null) {
            val computer = PcMonitorApp.getComputer()
                ?: throw RuntimeException("Selected computer not found")

            if (computer.ComputerType == 7) {
                val isLoading = details == null
                var notes: String? = null

                val systemDetails = details ?: SystemDetails()

                val hasNotes: Boolean
                val noteTitle: String

                // Type 7 takes its feature flags from the RegisteredComputer whether or not the
                // details have loaded.
                if (isLoading) {
                    systemDetails.parsedFeatures = computer.features
                    systemDetails.assignedUser = SystemDetails.AssignedUser(getString2(R.string.loading))
                    noteTitle = getString2(R.string.loading)
                    hasNotes = false
                } else {
                    systemDetails.parsedFeatures = computer.features
                    notes = systemDetails.notes
                    val noteText = if (notes.isNullOrBlank()) {
                        if (isReadOnly) R.string.NoNotes else R.string.AddNotes
                    } else R.string.Notes
                    noteTitle = getString2(noteText)
                    hasNotes = if (isReadOnly) !systemDetails.notes.isNullOrBlank() else true
                }

                list.add(ListHeaderItem(getString2(R.string.Overview)))

                if (systemDetails.parsedFeatures.Assets) {
                    list.add(DetailItem(RemoteFeature.ASSETS, 0))
                }

                list.add(DetailItem(RemoteFeature.POLICIES, 0))
                list.add(DetailItem(RemoteFeature.CUSTOM_FIELDS, 0))

                if (systemDetails.parsedFeatures.Tags) {
                    list.add(DetailItem(RemoteFeature.TAGS, 0))
                }

                if (systemDetails.parsedFeatures.Notes) {
                    val item = DetailItem(noteTitle, !hasNotes)
                    item.setLabel(notes)
                    list.add(item)
                }

                addManagementType(list, computer.ComputerType, null, systemDetails.isFipsModeEnabled, systemDetails.parsedFeatures.FipsCompliant)

                // MDM command rows appear only for writable systems. Each one is a MessageItem
                // whose tap records pendingMdmCommand and asks for confirmation.
                if (!isReadOnly) {
                    val mdmCommands = ArrayList<ListItem<*>>()

                    if (systemDetails.parsedFeatures.InstallAgent) {
                        mdmCommands.add(MessageItem(MdmCommandType.INSTALL_AGENT))
                    }
                    if (systemDetails.parsedFeatures.Restart) {
                        // subType 1001 gets the restart that prompts; any other subType gets the
                        // plain restart.
                        val restartType = if (computer.subType == 1001) {
                            MdmCommandType.RESTART_WITH_PROMPT
                        } else {
                            MdmCommandType.RESTART
                        }
                        mdmCommands.add(MessageItem(restartType))
                    }
                    if (systemDetails.parsedFeatures.ShutDown) {
                        mdmCommands.add(MessageItem(MdmCommandType.SHUTDOWN))
                    }
                    if (systemDetails.parsedFeatures.EnableLostMode) {
                        mdmCommands.add(MessageItem(MdmCommandType.ENABLE_LOST_MODE))
                    }
                    if (systemDetails.parsedFeatures.DisableLostMode) {
                        mdmCommands.add(MessageItem(MdmCommandType.DISABLE_LOST_MODE))
                    }
                    if (systemDetails.parsedFeatures.Erase) {
                        mdmCommands.add(MessageItem(MdmCommandType.ERASE))
                    }
                    if (systemDetails.parsedFeatures.PlayLostModeSound) {
                        mdmCommands.add(MessageItem(MdmCommandType.PLAY_LOST_MODE_SOUND))
                    }

                    addSection(R.string.MdmCommands, mdmCommands, list)
                }
            } else if (computer.ComputerType == 6) {
                addComputerItems(details, list, computer)
            } else {
                val context = context
                val isLoading = details == null
                val systemDetails = details ?: SystemDetails()

                // notKnown starts as the loading text and is used as the placeholder value. Once
                // the details have loaded, it is reassigned to the title of the notes row.
                var notKnown = getString2(R.string.loading)
                val usageDesc: String
                val notesText: String?
                val hasNotes: Boolean

                if (isLoading) {
                    systemDetails.cpuUsage = notKnown
                    systemDetails.lastPingRoundtripTimes = emptyList()
                    systemDetails.totalMemory = ""
                    systemDetails.identifier = computer.Identifier
                    systemDetails.isOnline = computer.IsOnline
                    systemDetails.upTime = computer.UpTime
                    systemDetails.nCritical = computer.NCritical
                    systemDetails.nElevated = computer.NElevated
                    systemDetails.nNormal = computer.NNormal
                    systemDetails.nLow = computer.NLow
                    systemDetails.maintenance = computer.Maintenance
                    systemDetails.assignedUser = SystemDetails.AssignedUser(notKnown)
                    systemDetails.parsedFeatures = computer.features
                    notesText = null
                    usageDesc = notKnown
                    hasNotes = false
                } else {
                    val na = getString2(R.string.na)
                    if (systemDetails.cpuUsage.isNullOrEmpty()) {
                        systemDetails.cpuUsage = na
                    }
                    val freeMemory = systemDetails.freeMemory?.takeIf { it.isNotEmpty() } ?: na
                    val totalMemory = systemDetails.totalMemory?.takeIf { it.isNotEmpty() } ?: na
                    // The memory row text comes from current_of_total with free and total memory,
                    // each replaced by n/a when null or empty.
                    usageDesc = ResourceUtils.getString(context, R.string.current_of_total, freeMemory, totalMemory)

                    if (systemDetails.features == null || !systemDetails.isOnline) {
                        systemDetails.parsedFeatures = computer.features
                    }

                    notesText = systemDetails.notes
                    notKnown = getString2(
                        if (notesText.isNullOrBlank()) {
                            if (isReadOnly) R.string.NoNotes else R.string.AddNotes
                        } else R.string.Notes
                    )

                    hasNotes = if (isReadOnly) !systemDetails.notes.isNullOrBlank() else true
                }

                val isSystemOnline = if (isLoading) computer.IsOnline else systemDetails.isOnline
                val ucbRemoteFeature = RemoteFeature.UCB_SUPPORTED
                val osPatchFeature = RemoteFeature.OS_PATCH

                if (isSystemOnline) {
                    // A type 4 system that is still loading shows only a "loading details" footer.
                    // Returning here also skips the over-quota check at the end.
                    if (isLoading && computer.ComputerType == 4) {
                        list.add(FooterItem(getString2(R.string.loading_details)))
                        return list
                    }

                    val items = ArrayList<ListItem<*>>()

                    if (systemDetails.parsedFeatures.CPU) {
                        items.add(DetailItem(RemoteFeature.CPU, systemDetails.cpuUsage))
                    }
                    if (systemDetails.parsedFeatures.Memory) {
                        items.add(DetailItem(RemoteFeature.MEMORY, usageDesc))
                    }

                    // isSystemOnline is always true inside this block, so the current
                    // local-address title is used.
                    addNetworkAddresses(items, isSystemOnline)

                    if (systemDetails.parsedFeatures.ExternalIP) {
                        val item = if (IpAddressUtils.isPrivateAddress(computer.IPAddress)) {
                            DetailItem(RemoteFeature.IP, computer.IPAddress)
                        } else {
                            DetailItem(RemoteFeature.EXTERNALIP, computer.IPAddress)
                        }
                        items.add(item)
                    }

                    if (systemDetails.parsedFeatures.Ping) {
                        val bestPing = systemDetails.lastPingRoundtripTimes
                            ?.sortedWith(compareBy { it.lastRoundTripTime })
                            ?.filter { it.lastRoundTripTime >= 0 }
                            ?.distinctBy { it.address?.lowercase() }
                            ?.firstOrNull()

                        val pingValue = bestPing?.let { "${it.lastRoundTripTime} ms" }
                            ?: getString2(if (isLoading) R.string.loading else R.string.na)

                        items.add(DetailItem(RemoteFeature.PING, pingValue))
                    }

                    if (systemDetails.parsedFeatures.Assets) {
                        items.add(DetailItem(RemoteFeature.ASSETS, 0))
                    }

                    if (systemDetails.parsedFeatures.LorsaRio) {
                        items.add(DetailItem(RemoteFeature.LORSARIO, 0))
                    }

                    // Policies here, and workflows further down, appear only for types 1..3.
                    if (computer.ComputerType in 1..3) {
                        items.add(DetailItem(RemoteFeature.POLICIES, 0))
                    }

                    items.add(DetailItem(RemoteFeature.CUSTOM_FIELDS, 0))

                    if (systemDetails.parsedFeatures.Tags) {
                        items.add(DetailItem(RemoteFeature.TAGS, 0))
                    }
                    if (systemDetails.parsedFeatures.Notes) {
                        val item = DetailItem(notKnown, !hasNotes)
                        item.setLabel(notesText)
                        items.add(item)
                    }

                    val statusIcon = getStatusIcon(systemDetails)
                    if (statusIcon > 0) {
                        val totalNotifications = systemDetails.run {
                            nCritical + nElevated + nNormal + nLow
                        }

                        val notifText = ResourceUtils.getQuantityString(context, R.plurals.number_of_notifications, totalNotifications)
                        val viewNotifText = ResourceUtils.getString(context, R.string.ViewNotificationsForThisComputer)
                        items.add(WrapperItem(1, statusIcon, notifText, viewNotifText, true))
                    }

                    addManagementType(items, computer.ComputerType, computer.subType, systemDetails.isFipsModeEnabled,
                        systemDetails.parsedFeatures.FipsCompliant)

                    addSection(R.string.Overview, items, list)

                    val sd = systemDetails.parsedFeatures
                    if (sd.HardwareDetails) items.add(DetailItem(RemoteFeature.HWI, 0))
                    if (sd.NetworkInterfaces) items.add(DetailItem(RemoteFeature.NET, 0))
                    if (sd.Ports) items.add(DetailItem(RemoteFeature.PORTS, 0))
                    if (sd.PingResponse) items.add(DetailItem(RemoteFeature.PINGR, 0))
                    if (sd.HardDisks) items.add(DetailItem(RemoteFeature.HDD, 0))
                    if (sd.Printers) items.add(DetailItem(RemoteFeature.PRINTERS, 0))
                    if (sd.Services) items.add(DetailItem(RemoteFeature.SERV, 0))
                    if (sd.Processes) items.add(DetailItem(RemoteFeature.PROC, 0))
                    if (sd.SSLCertificates) items.add(DetailItem(RemoteFeature.CERTIFICATES, 0))
                    if (sd.WebSites) items.add(DetailItem(RemoteFeature.WEBSITES, 0))
                    if (sd.ScheduledTasks) items.add(DetailItem(RemoteFeature.TASK, 0))
                    if (sd.PerformanceCounters) items.add(DetailItem(RemoteFeature.PERFCOUNT, 0))
                    if (sd.Users) items.add(DetailItem(RemoteFeature.USR, 0))
                    if (sd.UserChat) items.add(DetailItem(RemoteFeature.USR_CHAT, 0))
                    if (sd.LiveScreen) items.add(DetailItem(RemoteFeature.SCREEN, 0))
                    if (sd.Webcam) items.add(DetailItem(RemoteFeature.WEBCAM, 0))
                    if (sd.EventLog) items.add(DetailItem(RemoteFeature.EVENT, 0))

                    addSection(R.string.details, items, list)

                    if (sd.Terminal && !isReadOnly) {
                        items.add(DetailItem(RemoteFeature.CMD, 0))
                    }
                    if (sd.PowerShell && !isReadOnly) {
                        items.add(DetailItem(RemoteFeature.PS, 0))
                    }
                    if (sd.RemoteDesktop) {
                        // RemoteControlDisabled swaps the remote desktop row for its unavailable
                        // variant instead of hiding it.
                        val rdFeature = if (sd.RemoteControlDisabled) RemoteFeature.REMOTE_DESKTOP_UNAVAILABLE
                        else RemoteFeature.REMOTE_DESKTOP
                        items.add(DetailItem(rdFeature, 0))
                    }

                    if (sd.ScriptExecution) {
                        items.add(DetailItem(RemoteFeature.SCRIPTS, 0))
                    }

                    if (computer.ComputerType in 1..3) {
                        items.add(DetailItem(RemoteFeature.WORKFLOWS, 0))
                    }

                    if (sd.WebAppDiagnosticLogging) {
                        // The title reads "<diagnostic logging>: On" or "Off", and the action text
                        // offers the opposite change.
                        val title = "${getString2(R.string.diagnostic_logging)}: ${getString2(
                            if (systemDetails.diagnosticLogging) R.string.On else R.string.Off
                        )}"

                        val actionName = getString2(
                            if (systemDetails.diagnosticLogging) R.string.diagnostic_logging_disable
                            else R.string.diagnostic_logging_enable
                        )

                        items.add(DetailItem(RemoteFeature.DIAGNOSTIC_LOGGING, title, actionName, false))
                    }

                    addSection(R.string.manage, items, list)

                    if (sd.IIS) items.add(DetailItem(RemoteFeature.IIS, 0))
                    if (sd.ActiveDirectory) items.add(DetailItem(RemoteFeature.AD, 0))
                    if (sd.Exchange) items.add(DetailItem(RemoteFeature.EXCHANGE, 0))
                    if (sd.HyperV) items.add(DetailItem(RemoteFeature.HYPERV, 0))
                    if (sd.VMware) items.add(DetailItem(RemoteFeature.VMWARE, 0))
                    if (sd.SQLServer) items.add(DetailItem(RemoteFeature.SQLSERVER, 0))
                    if (sd.XenServer) items.add(DetailItem(RemoteFeature.XEN, 0))
                    if (sd.AmazonCloud) items.add(DetailItem(RemoteFeature.AMAZON, 0))
                    if (sd.AzureCloud) items.add(DetailItem(RemoteFeature.AZURE, 0))
                    if (sd.SNMP) items.add(DetailItem(RemoteFeature.SNMP_SERVER, 0))
                    if (sd.WindowsServerBackup) items.add(DetailItem(RemoteFeature.WINBACKUP, 0))
                    if (sd.SCOM) items.add(DetailItem(RemoteFeature.SCOM, 0))
                    if (sd.ERA) items.add(DetailItem(RemoteFeature.ERA, 0))
                    if (sd.StorageCraft) items.add(DetailItem(RemoteFeature.STORAGECRAFT, 0))
                    if (sd.WSUS) items.add(DetailItem(RemoteFeature.WSUS, 0))

                    addSection(R.string.ServerModules, items, list)

                    if (sd.OSPatchSupported) items.add(DetailItem(osPatchFeature, 0))
                    if (sd.WindowsUpdates) items.add(DetailItem(RemoteFeature.WINUP, 0))
                    if (sd.Antivirus) items.add(DetailItem(RemoteFeature.ANTIVIRUS, 0))
                    if (sd.Security) items.add(DetailItem(RemoteFeature.SECURITY, 0))
                    if (sd.InstalledApplications) items.add(DetailItem(RemoteFeature.MANAGEINSTALLEDAPP, 0))
                    if (sd.UCBSupported) items.add(DetailItem(ucbRemoteFeature, 0))

                    if (sd.PCMonitorVersion) {
                        items.add(
                            AgentVersionItem(
                                systemDetails.agentIsUpToDate,
                                systemDetails.agentCurrentVersion,
                                systemDetails.agentCurrentVersionText,
                                isReadOnly
                            )
                        )
                    }

                    addSection(R.string.Software, items, list)

                    // Power commands are offered only on writable systems. Otherwise items stays
                    // empty and the following addSection adds no SystemCommands header.
                    if (!isReadOnly) {
                        if (sd.Login) items.add(SummaryItem(ComputerPowerAction.LOGIN))
                        if (sd.Lock) items.add(SummaryItem(ComputerPowerAction.LOCK))
                        if (sd.Logoff) items.add(SummaryItem(ComputerPowerAction.LOGOFF))
                        if (sd.Restart) items.add(SummaryItem(ComputerPowerAction.RESTART))
                        if (sd.ShutDown) items.add(SummaryItem(ComputerPowerAction.SHUTDOWN))
                        if (sd.PowerOff) items.add(SummaryItem(ComputerPowerAction.POWEROFF))
                        if (sd.Suspend) items.add(SummaryItem(ComputerPowerAction.SUSPEND))
                        if (sd.Hibernate) items.add(SummaryItem(ComputerPowerAction.HIBERNATE))
                        if (sd.MaintenanceMode) {
                            // A system in maintenance is offered the exit action; any other system
                            // is offered the enter action.
                            val action = if (systemDetails.maintenance) {
                                ComputerPowerAction.EXIT_MAINTENANCE
                            } else {
                                ComputerPowerAction.ENTER_MAINTENANCE
                            }
                            items.add(SummaryItem(action))
                        }
                    }

                    addSection(R.string.SystemCommands, items, list)

                    // While loading, a header announces the plugins. After loading, plugin headers
                    // go straight into list without addSection, so a plugin with no items still
                    // shows its title.
                    if (isLoading && systemDetails.parsedFeatures.HasPlugins) {
                        val pluginHeaderText = ResourceUtils.getString(context, R.string.loading_plugins)
                        list.add(ListHeaderItem(pluginHeaderText))
                    }
                    // Once loaded, each plugin's items are rows under the plugin's title.
                    systemDetails.plugins?.forEach { plugin ->
                        list.add(ListHeaderItem(plugin.Title))
                        plugin.Items?.forEach { list.add(PluginItemRow(it, isReadOnly)) }
                    }
                } else {
                    addServerItems(systemDetails, computer, list, notKnown, notesText, hasNotes, context!!)
                    val sd = systemDetails.parsedFeatures

                    // Offline, installed apps can be viewed only on type 1. The Software header is
                    // added once, whether it covers patch and UCB rows or only that row.
                    val hasAppFeature = sd.InstalledApplications && computer.ComputerType == 1

                    if (sd.OSPatchSupported || sd.UCBSupported) {
                        list.add(ListHeaderItem(ResourceUtils.getString(context, R.string.Software)))
                        if (sd.OSPatchSupported) list.add(DetailItem(osPatchFeature, 0))
                        if (sd.UCBSupported) list.add(DetailItem(ucbRemoteFeature, 0))
                    } else if (hasAppFeature) {
                        list.add(ListHeaderItem(ResourceUtils.getString(context, R.string.Software)))
                    }

                    if (hasAppFeature) {
                        list.add(DetailItem(RemoteFeature.VIEWINSTALLEDAPP, 0))
                    }

                    // Wake-up is the only power command offered for an offline system.
                    if (!isReadOnly && sd.WakeUp) {
                        list.add(ListHeaderItem(ResourceUtils.getString(context, R.string.SystemCommands)))
                        list.add(SummaryItem(ComputerPowerAction.WAKEUP))
                    }
                }
            }

            // Over quota is read from the loaded features when the details exist, and otherwise
            // from the RegisteredComputer not being clickable. When it applies, every row is
            // replaced by a single footer showing the uptime text.
            val isOverQuota = details?.parsedFeatures?.OverQuota
                ?: !PcMonitorApp.getComputer()!!.isClickable

            if (isOverQuota) {
                list.clear()
                val upTime = details?.upTime ?: PcMonitorApp.getComputer()!!.UpTime
                list.add(FooterItem(upTime))
            }
        }
        return list
    }

    /**
     * Handles a tapped row. All pending actions are cleared first, so only the latest tap can be
     * carried out by onConfigured. Rows that need confirmation pass their prompt to showError and
     * set their pending field; other rows open their screen at once.
     */
    override fun onItemAdded(item: ListItem<*>) {
        pendingCommandType = null
        pendingPluginItem = null
        pendingMdmCommand = null
        commandPending = false
        powerShellPending = false
        updatePending = false
        sshPending = false
        externalIp = null

        val resources = context.resources

        when (item) {
            is SummaryItem -> {
                val type = item.item
                val summary = type.getConfirmation(resources)
                val icon = type.iconRes
                val title = type.getDisplayName(resources)
                showError(icon, summary, title)
                pendingCommandType = type
            }
            is MessageItem -> {
                val type = item.item
                val summary = getString2(type.confirmationRes)
                val icon = type.iconRes
                val title = getString2(type.nameRes)
                showError(icon, summary, title)
                pendingMdmCommand = type
            }
            is DetailItem -> {
                val feature = item.item as RemoteFeature
                // Branches are keyed by RemoteFeature ordinal
                when (feature.ordinal) {
                    // Opens the SNMP agent screen with WITHOUT_AGENT_EXTRAS set.
                    47 -> {
                        val bundle = Bundle().apply {
                            putBoolean("WITHOUT_AGENT_EXTRAS", true)
                        }
                        openScreen(bundle, SnmpAgentFragment::class.java)
                    }
                    // These three branches only set a flag and clear the title resource;
                    // onConfigured later pushes the screen that matches the flag.
                    21 -> {
                        commandPending = true
                        setTitleRes(0)
                    }
                    39 -> {
                        powerShellPending = true
                        setTitleRes(0)
                    }
                    23 -> {
                        sshPending = true
                        setTitleRes(0)
                    }
                    // Passes the current notes label as text, when there is one, to the feature's
                    // screen.
                    40 -> {
                        val bundle = Bundle().apply {
                            item.label?.let { putString("notes", it.toString()) }
                        }
                        openScreen(bundle, feature.featureClass)
                    }
                    // Runs on the fragment's lifecycle scope, so it is cancelled when that
                    // lifecycle ends. The selected computer's fields are read on the calling
                    // thread before any network call.
                    64 -> fragment.lifecycleScope.launch {
                        val c = feature.featureClass
                        val identifier = PcMonitorApp.getComputer()!!.Identifier
                        val hostname = PcMonitorApp.getComputer()!!.Name
                        val isOnline = PcMonitorApp.getComputer()!!.IsOnline
                        // The system's asset and health status: its row in its job's list of systems
                        // by health, as the job's screens open the same screen.
                        val asset = withContext(Dispatchers.IO) {
                            val client = ComputerMonitorClient(context)
                            // HealthStatus values are tried in declaration order, with one list
                            // request each, and the first list that holds this system wins. With
                            // no job id or no match, asset stays null and the bundle carries no
                            // asset keys.
                            client.getCloudBackupSystemDetails(identifier)?.jobId?.let { jobId ->
                                HealthStatus.values().firstNotNullOfOrNull { status ->
                                    client.getCloudBackupAssetList(jobId, status.value)?.assets
                                        ?.find { it.systemIdentifier == identifier }?.let { it.assetId to status }
                                }
                            }
                        }
                        val bundle = Bundle().apply {
                            putString("systemId", identifier)
                            putString("BUNDLE_SYSTEM_NAME", hostname)
                            putBoolean("arg_is_online", isOnline)
                            asset?.let {
                                putString("BUNDLE_ASSET_ID", it.first)
                                putSerializable("arg_status", it.second)
                            }
                        }
                        openScreen(bundle, c)
                    }
                    16 -> fragment.lifecycleScope.launch {
                        // The pending updates come with the system's update status.
                        val client = ComputerMonitorClient(context)
                        val status = withContext(Dispatchers.IO) { client.getWsUpdateStatus(PcMonitorApp.getComputer()!!.Identifier) }
                        if (status != null) {
                            openScreen(bundleOf("available" to status.AvailableUpdates), feature.featureClass)
                        } else {
                            ToastUtils.show(context, client.errorMessage)
                        }
                    }
                    5 -> {
                        val c = feature.featureClass
                        // Needs loaded details; before they exist the tap does nothing.
                        val networkedDetails = peekResult() as SystemDetails? ?: return
                        val interfaces = networkedDetails.activeNetworkInterfaces
                        val bundle = bundleOf("interfaces" to interfaces)
                        openScreen(bundle, c)
                    }
                    54 -> {
                        // Opens the screen only when the system has a ComputerID.
                        PcMonitorApp.getComputer()!!.ComputerID?.let {
                            val c = feature.featureClass
                            val bundle = bundleOf("computer_id" to it)
                            openScreen(bundle, c)
                        }
                    }
                    else -> {
                        // A row with no screen (an address, the management type) opens nothing.
                        if (item.isEnabled) pushScreen(feature.featureClass)
                    }
                }
            }
            is PluginItemRow -> {
                // Commands and web hooks ask for confirmation, pages and picklists open a screen,
                // and the input types open a dialog prefilled from InputValue whose answer returns
                // through onEvent. pendingPluginItem is recorded for every type.
                val pluginItem = item.item
                when (pluginItem.Type) {
                    PluginItemTypeEnum.COMMAND -> {
                        showError(R.drawable.play, getString2(R.string.ExecuteCommandQmark), pluginItem.Title)
                    }
                    PluginItemTypeEnum.WEB_HOOK -> {
                        showError(R.drawable.play, getString2(R.string.ExecuteCommandQmark), pluginItem.Title)
                    }
                    PluginItemTypeEnum.PAGE -> {
                        val bundle = Bundle()
                        bundle.putSerializable("item", pluginItem)
                        openScreen(bundle, PluginPageFragment::class.java)
                    }
                    else -> {
                        Bundle().putString("title", pluginItem.Title)
                        when (pluginItem.Type) {
                            PluginItemTypeEnum.INPUT_DATE -> {
                                val dialog = DateDialogFragment.newInstance(pluginItem.Title)
                                dialog.setSelectedDate(FormatUtils.parseDate(pluginItem.InputValue))
                                applyModel(dialog)
                            }
                            PluginItemTypeEnum.INPUT_TEXT -> {
                                val dialog = TextInputDialog.newInstance(pluginItem.Title, "Save")
                                dialog.setText(pluginItem.InputValue)
                                applyModel(dialog)
                            }
                            PluginItemTypeEnum.INPUT_NUMBER -> {
                                val dialog = NumberPromptDialog.newInstance(pluginItem.Title, false)
                                dialog.setPendingText(pluginItem.InputValue)
                                applyModel(dialog)
                            }
                            PluginItemTypeEnum.INPUT_TIME -> {
                                val title = pluginItem.Title
                                val dialog = TimePromptDialog()
                                val bundle = Bundle()
                                bundle.putString("arg_title", title)
                                dialog.arguments = bundle
                                dialog.setPendingDate(FormatUtils.parseTime(pluginItem.InputValue))
                                applyModel(dialog)
                            }
                            PluginItemTypeEnum.INPUT_DATETIME -> {
                                val title = pluginItem.Title
                                val dialog = DateTimeDialogFragment()
                                val bundle = Bundle()
                                bundle.putString("arg_title", title)
                                dialog.arguments = bundle
                                dialog.setSelectedDate(FormatUtils.parseDateTime(pluginItem.InputValue))
                                applyModel(dialog)
                            }
                            PluginItemTypeEnum.INPUT_PICKLIST -> {
                                val bundle = Bundle()
                                bundle.putSerializable("item", pluginItem)
                                openScreen(bundle, PluginPicklistFragment::class.java)
                            }
                            else -> {
                            }
                        }
                    }
                }
                pendingPluginItem = pluginItem
            }
            is WrapperItem -> {
                if (item.stableId.toInt() == 1) {
                    pushScreen(ComputerNotificationsFragment::class.java)
                }
            }
            is AgentVersionItem -> {
                updatePending = true
                showError(
                    R.drawable.info_circle,
                    getString2(R.string.ConfirmUpdateAgent),
                    getString2(R.string.update)
                )
            }
        }
    }

    /**
     * Catches taps on the four IP rows. The row's title is kept as externalIp, and a dialog offers
     * to copy it, with an "external" title for public addresses. Returns true for those rows and
     * false for every other row.
     */
    override fun shouldIntercept(item: ListItem<*>): Boolean {
        if (item is DetailItem) {
            val featureType = item.item
            val externalTypes = listOf(
                RemoteFeature.IP,
                RemoteFeature.LASTIP,
                RemoteFeature.EXTERNALIP,
                RemoteFeature.LASTEXTERNALIP
            )
            if (externalTypes.contains(featureType)) {
                val context = context
                externalIp = item.getTitle(context.resources)
                // Clears the pending power, plugin and MDM actions, which onConfigured checks
                // before the IP, so that the copy is what runs.
                pendingCommandType = null
                pendingPluginItem = null
                pendingMdmCommand = null
                val ipTitle = getString2(R.string.IPAddressLC)
                val messageText = if (!IpAddressUtils.isPrivateAddress(externalIp))
                    ResourceUtils.getString(context, R.string.external_title, ipTitle)
                else
                    ipTitle
                showDialog(-1, messageText, getString2(R.string.Copy))
                return true
            }
        }

        return false
    }

    /**
     * Header icon. While locating, it shows the search icon, and the failure icon once the lookup
     * has reported. Otherwise it builds the detailed icon, sets it through a posted runnable and
     * returns -1; without an attached activity it returns the plain online icon.
     */
    override fun getIconResource(payload: Serializable?): Int {
        val details = payload as SystemDetails?

        val fragment = fragment
        if (fragment != null && fragment.activity != null) {
            if (isLocating()) {
                return when {
                    loaded2 -> R.drawable.times_circle
                    else -> R.drawable.search
                }
            }

            val computer = PcMonitorApp.getComputer()
            val icon = ComputerIcons.createDetailedComputerIcon(this.fragment.activity, computer, details)
            // Handler() binds to the calling thread's looper, so the drawable is set only after
            // the current pass has finished.
            Handler().post { applyTitleDrawable(this, icon) }
            return -1
        }
        return R.drawable.pc_online
    }

    /**
     * Returns two lines, the system's description and its uptime; the uptime comes from the
     * details once they have loaded. While locating, it shows the wait text, then the not-found
     * text once the lookup has reported.
     */
    override fun getSubtitle(payload: Serializable?): String {
        val details = payload as SystemDetails?
        if (isLocating()) {
            return getString2(if (loaded2) R.string.SysWasNotFoundOrFailedToLoad else R.string.locating_system_wait)
        }

        val upTime = if (details == null) PcMonitorApp.getComputer()!!.UpTime else details.upTime
        // trimIndent removes the template's common indent and its leading and trailing blank
        // lines, leaving the two values one per line.
        return """
            ${FormatUtils.nullToEmpty(PcMonitorApp.getComputer()!!.Description)}
            ${FormatUtils.nullToEmpty(upTime)}
            """.trimIndent()
    }

    /**
     * While locating, the footer shows loading and then error; otherwise it shows the system name.
     */
    override fun buildFooterText(payload: Serializable?): String {
        if (isLocating()) {
            return getString2(if (loaded2) R.string.error else R.string.loading)
        }

        return PcMonitorApp.getComputer()!!.Name
    }

    /**
     * The title includes the system name once a system is selected, and falls back to the generic
     * title while locating.
     */
    override fun getTitle2(): String {
        val context = context
        return if (PcMonitorApp.getComputer() == null) {
            ResourceUtils.getString(context, R.string.SystemDetails)
        } else {
            ResourceUtils.getString(context, R.string.system_details_title, PcMonitorApp.getComputer()!!.Name)
        }
    }

    /**
     * Any Result other than Success yields null, which is the same payload as "not loaded", so the
     * rows fall back to the placeholder values. With no selected system, it throws.
     */
    override fun loadInBackground(connection: ComputerMonitorClient): Serializable? {
        val computer = PcMonitorApp.getComputer()
            ?: throw RuntimeException("Selected computer not found")

        val result = repository.getSystemDetails(computer.Identifier)
        if (result is Result.Success) {
            return result.data
        }
        return null
    }

    /**
     * Fetches the system's default name in the background. Progress is shown before the fetch and
     * hidden afterwards. The name, or an empty string on failure, goes to onSearchTextChanged,
     * which opens the rename dialog.
     */
    class SystemNameFetchTask(
        listener: SystemDetailsFragment,
        context: Context?,
        private val systemId: String
    ) : AsyncTask<Void, Void, Any?>() {

        /**
         * The listener and context are held weakly, so once the fragment is gone the task finishes
         * without any callback.
         */
        private val listenerRef = WeakReference<SystemActionListener>(listener)
        private val contextRef = WeakReference(context)

        override fun doInBackground(vararg voids: Void?): Any? {
            val context = contextRef.get() ?: return null

            try {
                return ComputerMonitorClient(context)
                    .getDefaultName(systemId)
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
            }

            return null
        }

        /**
         * Hides the progress before opening the dialog. A null result, from an error or a missing
         * context, still opens it with an empty default.
         */
        override fun onPostExecute(result: Any?) {
            val name = result as String?
            val listener = listenerRef.get() ?: return

            listener.onShowGroupsChanged(false)
            listener.onSearchTextChanged(name ?: "")
        }

        override fun onPreExecute() {
            val listener = listenerRef.get() ?: return
            listener.onShowGroupsChanged(true)
        }
    }

    /**
     * Renames the system and compares the returned name with the requested one; equal names mean
     * success. On success it reloads the system through ComputerLoadTask, whose callback hides the
     * progress; on failure it hides the progress itself.
     */
    class SystemRenameTask(
        listener: SystemActionListener,
        context: Context?,
        private val systemId: String,
        private val updatedName: String
    ) : AsyncTask<Void, Void, Any?>() {

        private val listenerRef = WeakReference(listener)
        private val contextRef = WeakReference(context)

        override fun doInBackground(vararg voids: Void?): Any? {
            val context = contextRef.get() ?: return null

            try {
                return ComputerMonitorClient(context).renameComputer(systemId, updatedName)
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
            }

            return null
        }

        /**
         * The toast needs only the context, so it is shown even when the listener is gone. For
         * example, requesting "Web-01" and getting back null or another name shows the failure
         * text.
         */
        override fun onPostExecute(result: Any?) {
            val actualName = result as String?
            val context = contextRef.get() ?: return

            ToastUtils.show(context, if (updatedName == actualName) R.string.display_name_changed else R.string.display_name_change_failed)

            val listener = listenerRef.get() ?: return
            if (updatedName == actualName) {
                TaskExecutor.execute(ComputerLoadTask(listener, contextRef.get(), systemId))
            } else {
                listener.onShowGroupsChanged(false)
            }
        }

        override fun onPreExecute() {
            val listener = listenerRef.get() ?: return
            listener.onShowGroupsChanged(true)
        }
    }

    /**
     * Runs a plugin command on the system, identified by the item's id and plugin class name. The
     * returned value is cast to Boolean? and turned into a message titled with the command string;
     * an exception is logged and reported as failure.
     */
    class PluginCommandTask(
        listener: SystemDetailsFragment,
        context: Context?,
        private val identifier: String?,
        private var pluginItem: PluginItem
    ) : AsyncTask<Void, Void, Any?>() {

        private val listenerRef = WeakReference<SystemActionListener>(listener)
        private val contextRef = WeakReference(context)

        override fun doInBackground(vararg params: Void?): Any? {
            val context = contextRef.get() ?: return null

            try {
                val client = ComputerMonitorClient(context)

                val pluginName = pluginItem.PluginClassName
                return client.runPluginCommand(pluginItem.Id, identifier, pluginName)
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
            }

            return false
        }

        override fun onPostExecute(result: Any?) {
            val success = result as Boolean?
            val context = contextRef.get() ?: return
            val listener = listenerRef.get() ?: return

            val title = ResourceUtils.getString(context, R.string.command)
            val message = MessageBuilder.build(context, success, title)

            listener.onScopeSelected(message)
        }
    }

    /**
     * Calls the web hook URL from InputValue directly from this device, reads the response to its
     * end and prints each line. Success means the whole body was read.
     */
    class WebHookTask(
        listener: SystemDetailsFragment,
        context: Context?,
        private var pluginItem: PluginItem
    ) : AsyncTask<Void, Void, Any?>() {

        private val listenerRef = WeakReference<SystemActionListener>(listener)
        private val contextRef = WeakReference(context)

        override fun doInBackground(vararg params: Void?): Any? {
            val context = contextRef.get() ?: return null

            return try {
                ComputerMonitorClient(context)

                val url = pluginItem.InputValue
                var success = false
                // Any error while opening or reading the URL, including a malformed or empty one,
                // ends here and yields false without a log entry.
                try {
                    val urlConnection = URL(url).openConnection()
                    val reader = BufferedReader(InputStreamReader(urlConnection.getInputStream()))
                    try {
                        while (true) {
                            val line = reader.readLine() ?: break
                            println(line)
                        }
                    } finally {
                        // finally closes the reader even when reading stops on an exception.
                        reader.close()
                    }
                    success = true
                } catch (e: Exception) {
                }
                success
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
                false
            }
        }

        override fun onPostExecute(result: Any?) {
            val success = result as Boolean?
            val context = contextRef.get() ?: return
            val listener = listenerRef.get() ?: return

            val title = ResourceUtils.getString(context, R.string.command)
            val message = MessageBuilder.build(context, success, title)

            listener.onScopeSelected(message)
        }
    }

    /**
     * Sends the credentials from the login dialog to log in on the system. Errors are logged and
     * reported as failure, and the message is titled with the login string.
     */
    class LoginTask(
        listener: SystemDetailsFragment,
        context: Context?,
        private val identifier: String?,
        private val credentials: LoginCredentialSettings?
    ) : AsyncTask<Void, Void, Any?>() {

        private val listenerRef = WeakReference<SystemActionListener>(listener)
        private val contextRef = WeakReference(context)

        override fun doInBackground(vararg params: Void?): Any? {
            val context = contextRef.get() ?: return null

            try {
                return ComputerMonitorClient(context)
                    .loginComputer(identifier, credentials)
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
            }

            return false
        }

        override fun onPostExecute(result: Any?) {
            val success = result as Boolean?
            val context = contextRef.get() ?: return
            val listener = listenerRef.get() ?: return

            val title = ResourceUtils.getString(context, R.string.command_login)
            val message = MessageBuilder.build(context, success, title)

            listener.onScopeSelected(message)
        }
    }

    /**
     * Asks the system to update its agent after the AgentVersionItem prompt. Errors are logged and
     * reported as failure through the shared message builder.
     */
    class AgentUpdateTask(
        listener: SystemDetailsFragment,
        context: Context?,
        private val identifier: String?
    ) : AsyncTask<Void, Void, Any?>() {

        private val listenerRef = WeakReference<SystemActionListener>(listener)
        private val contextRef = WeakReference(context)

        override fun doInBackground(vararg params: Void?): Any? {
            val context = contextRef.get() ?: return null

            try {
                return ComputerMonitorClient(context).updateAgent(identifier)
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
            }

            return false
        }

        override fun onPostExecute(result: Any?) {
            val success = result as Boolean?
            val context = contextRef.get() ?: return
            val listener = listenerRef.get() ?: return

            val title = ResourceUtils.getString(context, R.string.command_update)
            val message = MessageBuilder.build(context, success, title)

            listener.onScopeSelected(message)
        }
    }

    /**
     * Looks a system up by its identifier. It is used both to locate the system on first open and
     * to reload it after a rename. A null result, from not found or an error, still reaches
     * onComputerSelected, which marks the lookup as done.
     */
    class ComputerLoadTask(
        listener: SystemActionListener,
        context: Context?,
        private val identifier: String?
    ) : AsyncTask<Void, Void, Any?>() {

        private val listenerRef = WeakReference(listener)
        private val contextRef = WeakReference(context)

        override fun doInBackground(vararg params: Void?): Any? {
            val context = contextRef.get() ?: return null

            try {
                return ComputerMonitorClient(context)
                    .findComputer(identifier)
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
            }

            return null
        }

        override fun onPostExecute(result: Any?) {
            val computer = result as RegisteredComputer?
            val listener = listenerRef.get() ?: return

            listener.onComputerSelected(computer)
            listener.onShowGroupsChanged(false)
        }
    }

    /**
     * Runs the chosen power command on the system. The result, which is false on any exception, is
     * reported in the command_placeholder message with the command's display name.
     */
    class CommandTask(
        fragment: SystemDetailsFragment,
        context: Context?,
        private val identifier: String?,
        private val commandType: ComputerPowerAction
    ) : AsyncTask<Void, Void, Any?>() {

        private val contextRef = WeakReference(context)
        private val fragmentRef = WeakReference<SystemActionListener>(fragment)

        override fun doInBackground(vararg params: Void?): Any? {
            val context = contextRef.get() ?: return null

            try {
                val client = ComputerMonitorClient(context)

                // Branches are keyed by ComputerPowerAction ordinal
                return when (commandType.ordinal) {
                    // The first ordinal returns false without sending a request.
                    0 -> false
                    1 -> client.lockComputer(identifier)
                    2 -> client.logoffComputer(identifier)
                    3 -> client.restartComputer(identifier)
                    4 -> client.shutdownComputer(identifier)
                    5 -> client.powerOffComputer(identifier)
                    6 -> client.suspendComputer(identifier)
                    7 -> client.hibernateComputer(identifier)
                    8 -> client.setMaintenanceMode(identifier, true)
                    9 -> client.setMaintenanceMode(identifier, false)
                    // Fetches the MAC addresses first, and with none the command fails at once.
                    // Otherwise both sendWakeOnLan and wakeUp run, because both are evaluated
                    // before the ||, and success from either one counts.
                    10 -> {
                        val addresses = client.getMacAddresses(identifier)
                        if (addresses.isNullOrEmpty()) false else {
                            val sent = client.sendWakeOnLan(addresses)
                            val sent2 = client.wakeUp(identifier)
                            sent || sent2
                        }
                    }
                    else -> false
                }
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
            }

            return false
        }

        override fun onPostExecute(result: Any?) {
            val success = result as Boolean?
            val context = contextRef.get() ?: return
            val listener = fragmentRef.get() ?: return

            val resources = context.resources
            val commandName = commandType.getDisplayName(resources)
            val message = MessageBuilder.build(
                context,
                success,
                ResourceUtils.getString(context, R.string.command_placeholder, commandName)
            )
            listener.onScopeSelected(message)
        }
    }

    /**
     * Runs an MDM command and shows its result as a toast itself, with no listener. Every path of
     * doInBackground returns a Boolean, including a missing context, because onPostExecute casts
     * the result with a non-null as Boolean.
     */
    class MdmCommandTask(
        context: Context?,
        private val commandType: MdmCommandType,
        private val identifier: String?
    ) : AsyncTask<Void, Void, Any?>() {

        private val contextRef = WeakReference(context)

        override fun doInBackground(vararg voids: Void?): Any? {
            // Returns false rather than null here, for the non-null cast in onPostExecute.
            val context = contextRef.get() ?: return false

            try {
                val client = ComputerMonitorClient(context)

                var success = false
                // Branches are keyed by MdmCommandType ordinal
                when (commandType.ordinal) {
                    // Several ordinals share the parameterless call, which sends the type's
                    // commandCode. The two restart ordinals differ only in the flag passed to
                    // emmRestart, and any unlisted ordinal leaves success false.
                    0, 3, 5, 6, 7 -> success = client.emmCommandWithoutParameters(identifier, commandType.commandCode)
                    1 -> success = client.emmRestart(identifier, false)
                    2 -> success = client.emmRestart(identifier, true)
                    4 -> success = client.emmEnableLostMode(identifier)
                    else -> {
                    }
                }
                return success
            } catch (e: Exception) {
                Log.e("m", "Failed to execute request", e)
            }

            return false
        }

        override fun onPostExecute(result: Any?) {
            val success = result as Boolean
            val context = contextRef.get() ?: return

            val commandName = ResourceUtils.getString(context, commandType.nameRes)
            val message = MessageBuilder.build(
                context,
                success,
                ResourceUtils.getString(context, R.string.command_placeholder, commandName)
            )
            ToastUtils.show(context, message)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun applyTitleDrawable(m: SystemDetailsFragment, drawable: LayerDrawable) {
            val view = m.view as DetailsListFragment
            view.iconView.setImageDrawable(drawable)
        }

        @JvmStatic
        fun showAgentOutdatedMessage(m: SystemDetailsFragment) {
            val message = m.fragment.getString(R.string.change_display_name_agent_outdated)
            m.onScopeSelected(message)
        }

        @JvmStatic
        fun refreshSystemName(computer: RegisteredComputer, m: SystemDetailsFragment) {
            val context = m.context
            val identifier = computer.Identifier
            TaskExecutor.execute(SystemNameFetchTask(m, context, identifier))
        }

        @JvmStatic
        fun setNotesOnDetails(m: SystemDetailsFragment, s: String?) {
            val loader = m.loader
            if (loader != null && loader.getResult() != null) {
                (m.loader.getResult() as SystemDetails).apply {
                    notes = s
                }

                m.loader.notifyDataChanged()
            }
        }

        /**
         * With no selected system the screen counts as read-only, so the writable rows and the
         * edit icon stay hidden.
         */
        private val isReadOnly: Boolean
            get() = PcMonitorApp.getComputer()?.isReadOnly ?: true
    }

    class IpAddressUtils {
        companion object {
            @JvmStatic
            fun isPrivateAddress(a: String?): Boolean {
                if (a == null) return false
                val v = a.trim()
                return Regex("(^127\\..+)|(^192\\.168\\..+)|(^10\\..+)|(^172\\.1[6-9]\\..+)|(^172\\.2[0-9]\\..+)|(^172\\.3[0-1]\\..+)|(^::1$)|(^[fF][cCdD])").containsMatchIn(v)
            }
        }
    }
}
