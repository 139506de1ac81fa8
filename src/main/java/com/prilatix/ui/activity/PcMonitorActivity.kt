/*
 * Runs the app's main screen: a swipeable pager of tab pages (systems or groups, roles and tags,
 * and optionally notifications and reports) kept in step with a NavigationSections tab controller,
 * plus a right-hand detail pane on tablets. onCreate sets up views, observers and result
 * listeners; onPostCreate builds the tabs through initUi, checks the sign-in and consumes launch
 * extras such as an MFA token or a push notification. On phones detail screens open in
 * SecondActivity, while on tablets they replace the right_fragment container and a fragment back
 * stack tracks nested screens. The fragments list, the tab controller's indices and
 * NavigationSections.savedTabIndex are shared state that most methods read, so tab order and list
 * order must stay aligned.
 */
package com.prilatix.ui.activity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.prilatix.mvvm.core.ui.FragmentLauncher
import com.prilatix.FirebaseNotification
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.actions.NavigationItem
import com.prilatix.data.types.actions.NavigationSettings
import com.prilatix.feature.login.LoginActivity
import com.prilatix.mvvm.core.ui.util.Checkable
import com.prilatix.mvvm.core.ui.util.NotificationPermissions
import com.prilatix.mvvm.features.ticket.EditTicketFragment
import com.prilatix.preferences.InstanceManager
import com.prilatix.preferences.InstanceSettings
import com.prilatix.ui.widgets.LockableViewPager
import com.prilatix.ui.widgets.SearchToolbar
import app.ui.callbacks.ActivityRestoreCallback
import app.ui.callbacks.ActivityResultCallback
import app.ui.callbacks.ActivityUpdateCallback
import app.ui.callbacks.ChangeTeamTask
import app.ui.callbacks.DialogHideCallback
import app.ui.callbacks.LoadingStateObserver
import app.ui.callbacks.LoadingTeamConsumer
import app.ui.callbacks.ResultSelectionCallback
import callbacks.TeamIdExtractor
import app.ui.callbacks.TeamIdMapper
import app.ui.callbacks.TeamNameFilter
import cloudbackup.ui.BackupJobListFragment
import app.detail.ReportsFragment
import app.detail.SystemDetailsFragment
import dialogs.TeamSelectionSheet
import dialogs.TeamSwitchDialog
import kotlinx.coroutines.launch
import monitor.MonitorCache
import app.callbacks.NavigationSections
import app.callbacks.NavigationSections.MonitorTab
import pager.FragmentListPagerAdapter
import app.dialog.ProgressDialogs
import app.roles.RolesAndTagsFragment
import sorting.Settings
import app.systems.SystemsGroupsParentFragment
import app.lock.ControllerFragment
import app.lock.NotificationsTicketsFragment as NotificationsFragment
import tasks.TaskCache
import app.remote.TaskExecutor
import app.remote.TaskRegistry
import app.util3.AppSystemUtils
import app.util3.AppWidgetUpdater
import app.util3.ResourceUtils
import app.ui.bind.DelegatingSupplier
import security.PinUnlockHandler
import io.intercom.android.sdk.Intercom
import java.util.UUID

class PcMonitorActivity : MainActivity(), SearchToolbar.SearchToolbarListener, PinUnlockHandler {

    /**
     * Pager that shows the tab pages; swiping is turned off while a detail is shown and turned
     * back on when the detail closes.
     */
    private var viewPager: LockableViewPager? = null
    /**
     * Created in onCreate and again in initUi if missing; most methods dereference it with !!, so
     * they must not run before onCreate.
     */
    var tabController: NavigationSections? = null
    /**
     * Last navigation settings applied by initUi, also saved and restored across recreation so
     * initUi can compare them with the current ones.
     */
    private var navigationSettings: NavigationSettings? = null
    /**
     * Tab pages in pager order; an entry's position is expected to equal the index
     * tabController.indexOf returns for its tab.
     */
    private var fragments: ArrayList<Fragment?>? = null
    /**
     * Set only on tablets, together with rightFragmentView and sectionTitleView; the logo and the
     * right pane are shown alternately.
     */
    private var logoView: ImageView? = null
    private var rightFragmentView: View? = null
    private var sectionTitleView: TextView? = null
    /**
     * True from setContentView in onCreate until initUi has run in onPostCreate; DrawerTabListener
     * skips its tablet pane work while it is set.
     */
    private var initializing = false
    /**
     * Set from TaskRegistry progress events; makes the delete-notifications menu item visible when
     * more than zero.
     */
    private var hasNotifications = false
    internal var showReferralsInSettings = false
    /**
     * Push notification still to be opened; kept across recreation and across an instance switch
     * until handleNotification or a switch-team result clears it.
     */
    private var pendingNotification: FirebaseNotification? = null
    /**
     * Starts true so the first instance delivered by the LiveData observer, which is the current
     * one on observe, shows no account-changed toast.
     */
    private var skipAccountToast = true

    /**
     * Looks up the page list slot for the Notifications tab; null when the tab controller or list
     * is missing or the tab is not shown (index -1).
     */
    private val notificationsFragment: NotificationsFragment?
        get() {
            // -1 stands for no tab controller; it fails the index check below.
            var index = -1
            if (tabController != null) {
                index = tabController!!.indexOf(MonitorTab.NOTIFICATIONS)
            }
            return if (fragments != null && fragments!!.isNotEmpty() && index >= 0) {
                fragments!![index] as NotificationsFragment?
            } else null
        }

    /**
     * Returns the page for a tab as a ControllerFragment, or null when the tab is not shown or
     * pages are not built yet; the cast expects the page at that index to be a ControllerFragment.
     */
    fun getTabFragment(tab: MonitorTab?): ControllerFragment? {
        var index = -1
        if (tabController != null) {
            index = tabController!!.indexOf(tab)
        }
        return if (fragments != null && fragments!!.isNotEmpty() && index >= 0) {
            fragments!![index] as ControllerFragment?
        } else null
    }

    /**
     * Builds or refreshes the tab pages from the app's current navigation settings. It is called
     * from onPostCreate and from reloadUi; when pages exist and the settings are unchanged it only
     * retries the pending notification.
     */
    private fun initUi(savedInstanceState: Bundle?) {
        val navSettings = PcMonitorApp.getNavigationSettings()
        // True when the newly read settings equal the ones held from before, which is when
        // existing pages and saved state may be reused.
        val navChanged = (navSettings == navigationSettings)
        navigationSettings = navSettings
        Log.d("PcMonitorActivity", "initUi: Navigation Items = [$navigationSettings]")

        if (fragments != null && navChanged) {
            Log.d("PcMonitorActivity", "initUi: already initialized")
            handleNotification(null)
        } else if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            if (tabController == null) {
                tabController = NavigationSections(this)
            }
            // Tells the tab controller which optional tabs exist before any pages are built, so
            // its indexOf results match the page list built below.
            tabController!!.setTabsEnabled(
                navigationSettings!!.isGroupsEnabled,
                navigationSettings!!.isNotificationsTabEnabled(
                    InstanceManager.getSelectedInstance().appSettings
                ),
                navigationSettings!!.isTasksTabEnabled
            )

            // Restored fragments are only reused when the navigation settings did not change
            val savedState =
                if (navChanged) savedInstanceState else null
            val tablet = isTablet

            // Pages the FragmentManager recreated after a configuration change are collected here,
            // so the pager reuses them instead of adding duplicates.
            val newFragments = ArrayList<Fragment?>()
            if (savedState != null) {
                for (f in supportFragmentManager.fragments) {
                    if (f is SystemsGroupsParentFragment || f is NotificationsFragment) {
                        newFragments.add(f)
                    } else if (f is ControllerFragment) {
                        // Controller pages are only picked up when their inner controller is a
                        // roles and tags or reports screen; other ControllerFragments, such as
                        // right-pane screens on tablets, are left out.
                        val controller = (f as ControllerFragment).controller
                        if (controller is RolesAndTagsFragment || controller is ReportsFragment) {
                            newFragments.add(f)
                        }
                    }
                }
            }
            // Fresh list in tab order. For example, with notifications off and tasks on the list
            // becomes systems, roles and tags, reports, three pages.
            if (newFragments.isEmpty()) {
                newFragments.add(SystemsGroupsParentFragment())
                val systemDetailsArguments = buildControllerArgs(
                    RolesAndTagsFragment::class.java, tablet, false, null
                )
                val controllerFragment = ControllerFragment()
                controllerFragment.arguments = systemDetailsArguments
                newFragments.add(controllerFragment)
                if (navigationSettings!!.isNotificationsTabEnabled(
                        InstanceManager.getSelectedInstance().appSettings
                    )
                ) {
                    newFragments.add(NotificationsFragment())
                }
                if (navigationSettings!!.isTasksTabEnabled) {
                    val reportsArguments = buildControllerArgs(
                        ReportsFragment::class.java, tablet, false, null
                    )
                    val reportsFragment = ControllerFragment()
                    reportsFragment.arguments = reportsArguments
                    newFragments.add(reportsFragment)
                }
            }
            fragments = newFragments

            val pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
            viewPager = findViewById(R.id.viewpager)
            // Clearing first keeps a second initUi call, such as one from reloadUi, from adding
            // pageChangeListener twice.
            viewPager!!.clearOnPageChangeListeners()
            viewPager!!.adapter = pagerAdapter

            tabController!!.setTabSelectedListener(DrawerTabListener())
            // The systems or groups index listener is only installed when groups are enabled, so
            // switchTab is not reached from the tab controller otherwise.
            if (navigationSettings!!.isGroupsEnabled) {
                tabController!!.setTabIndexListener(TabIndexListener())
            }
            viewPager!!.addOnPageChangeListener(pageChangeListener)

            // A saved selected tab is used only together with reused saved state; otherwise the
            // first tab, index 0, is selected.
            val selectedTab =
                if (savedState != null && savedState.containsKey("SELECTED_TAB")) {
                    savedState.getInt("SELECTED_TAB", 0)
                } else 0
            // State is restored before selecting so the controller's detail state is in place for
            // the isDetailShown check below.
            tabController!!.restoreState(savedState)
            tabController!!.selectTab(selectedTab, true)

            if (tabController!!.isDetailShown) {
                viewPager!!.setSwipeEnabled(false)
            }
            updateToolbarTitle()
            invalidateOptionsMenu()
            // Retries a notification that arrived before the pages existed, for example one held
            // while the instance was switched.
            handleNotification(null)
        }
    }

    /**
     * Switches the Systems tab between systems (0) and groups (1), as the view_systems and
     * view_groups menu items ask. Repeating the current index does nothing.
     */
    private fun switchTab(index: Int) {
        if (tabController == null || index == NavigationSections.savedTabIndex) return

        NavigationSections.savedTabIndex = index
        // the instance's setting, which the Systems tab's pages read, shows systems or groups
        InstanceManager.getSelectedInstance().setSystemsOrGroups(index)
        // The detail pane belongs to the old view, so it is emptied and its title cleared before
        // the switch.
        closeFragment(true)
        if (isTablet) {
            tabController!!.setDetailMode(false)
        }
        updateToolbarTitle()
    }

    /**
     * Opens the details of the computer held by the view model. On tablets it replaces the right
     * pane as a top-level screen; on phones it starts SecondActivity.
     */
    private fun showSelectedComputer() {
        val idValue = viewModel.selectedComputerId.value as String?
        if (idValue != null) {
            // isTablet is passed as isTop, so on tablets the back stack is emptied first; -1 means
            // no target fragment is set.
            startController(
                SystemDetailsFragment::class.java,
                bundleOf("computerIdentifier" to idValue),
                isTablet,
                -1
            )
            if (!isTablet) {
                // On phones the selection is cleared once the screen opens; the observer then gets
                // null and calls closeFragment, which does nothing on phones.
                viewModel.selectComputer(null)
            }
            tabController!!.setDetailMode(false)
        }
    }

    override fun closeCurrentScreen() {
        closeFragment(true)
    }

    /**
     * Empties the tablet right pane: pops every back stack entry synchronously, removes what
     * remains in right_fragment and runs the removal at once. With clearTitle the section title is
     * hidden and the logo shown again. Does nothing on phones.
     */
    private fun closeFragment(clearTitle: Boolean) {
        if (isTablet) {
            val fm = supportFragmentManager
            val fCount = fm.backStackEntryCount
            // Popping once per entry counted up front empties the stack; with 3 entries it pops 3
            // times.
            for (i in 0..<fCount) {
                fm.popBackStackImmediate()
            }
            val rightFragment = fm.findFragmentById(R.id.right_fragment)
            if (rightFragment != null) {
                val t = fm.beginTransaction()
                t.remove(rightFragment)
                t.commit()
            }
            fm.executePendingTransactions()
            if (clearTitle) {
                setSectionTitle(null)
                logoView!!.visibility = View.VISIBLE
                rightFragmentView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the phone toolbar title and subtitle for the selected tab; tablets and landscape show
     * an empty toolbar title.
     */
    private fun updateToolbarTitle() {
        if (isTablet || AppSystemUtils.isLandscape(this)) {
            tabController!!.setToolbarTitle("")
            tabController!!.setToolbarSubtitle("")
            return
        }
        val tab = tabController!!.selectedTab
        Log.d("PcMonitorActivity", "updateToolbarTitle: toolbar tab = $tab")
        if (tab == null) return
        var title: String? = null
        var subtitle: String? = null
        when (tab) {
            MonitorTab.SYSTEMS -> {
                // systemsOrGroups above 0 means the groups view, matching the index switchTab
                // stores.
                val stateIndex =
                    InstanceManager.getSelectedInstance().systemsOrGroups
                title =
                    getString(if (stateIndex > 0) R.string.groups else R.string.systems)
                if (InstanceManager.getSelectedInstance().systemsOrGroups == 0) {
                    // The scope subtitle only belongs to the systems view, so groups show no
                    // subtitle.
                    subtitle = "Scope: " + InstanceManager.getSelectedInstance().scopeTitle
                }
            }

            MonitorTab.ROLES -> title = getString(R.string.RolesAndTags)
            MonitorTab.NOTIFICATIONS -> {
                if (fragments != null) {
                    // The notifications page supplies its own title from its selected sub-tab; it
                    // stays null if that page is missing.
                    val f = notificationsFragment
                    title = f?.selectedTitle
                }
            }

            MonitorTab.REPORTS -> title = getString(R.string.reports)
            else -> {}
        }
        tabController!!.setToolbarTitle(if (isTablet) "" else title)
        tabController!!.setToolbarSubtitle(
            if (isTablet) "" else subtitle
        )
    }

    /**
     * Handles an invalid licence: disables the preferences, clears notification data, empties the
     * tablet pane and resets every tab page by its type. Redirects to login afterwards only if the
     * selected instance has no credentials.
     */
    override fun onLicenceInvalid() {
        val p = PcMonitorApp.getPreferences()
        p.setEnabled(false)
        PcMonitorApp.clearNotificationData()
        if (isTablet) {
            closeFragment(true)
        }
        if (fragments != null) {
            for (fragment in fragments!!) {
                if (fragment is ControllerFragment) {
                    fragment.resetController()
                } else if (fragment is NotificationsFragment) {
                    fragment.pauseNotifications()
                } else if (fragment is SystemsGroupsParentFragment) {
                    fragment.resetGroups()
                }
            }
        }
        if (isLoggedOut()) {
            redirectToLogin()
        }
    }

    /**
     * Shows a controller screen. On tablets it wraps fragmentClass in a ControllerFragment inside
     * the right pane; on phones it starts SecondActivity with the class and args, and there the
     * requestCode parameter is not used.
     */
    override fun startController(
        fragmentClass: Class<*>,
        args: Bundle?,
        isTop: Boolean,
        requestCode: Int
    ) {
        if (isTablet) {
            val controllerArgs = buildControllerArgs(fragmentClass, false, true, args)
            val f = ControllerFragment()
            f.arguments = controllerArgs
            val fm = supportFragmentManager
            // -1 means no result is wanted; otherwise the current right pane fragment becomes the
            // new screen's target and receives the result under requestCode.
            if (requestCode != -1) {
                f.setTargetFragment(
                    fm.findFragmentById(R.id.right_fragment),
                    requestCode
                )
            }
            // A top-level screen starts a new stack: the pane replaces the logo, all earlier
            // entries are popped and detail mode is turned off.
            if (isTop) {
                logoView!!.visibility = View.GONE
                rightFragmentView!!.visibility = View.VISIBLE
                val fCount = fm.backStackEntryCount
                for (i in 0..<fCount) {
                    fm.popBackStackImmediate()
                }
                tabController!!.setDetailMode(false)
            }
            val t = fm.beginTransaction()
            t.replace(R.id.right_fragment, f, null)
            // Nested screens are pushed so back returns to the previous one, and detail mode marks
            // that a nested screen is open.
            if (!isTop) {
                // The cloud backup jobs screen's back stack entry carries the name "cloud"; other entries
                // are unnamed.
                t.addToBackStack(if (fragmentClass == BackupJobListFragment::class.java) "cloud" else null)
                tabController!!.setDetailMode(true)
            }
            t.commit()
            // Running the transaction now attaches the fragment before its controllerTitle is read
            // for the section title.
            fm.executePendingTransactions()
            setSectionTitle(f.controllerTitle)
        } else {
            if (tabController!!.isDetailShown) {
                tabController!!.clearDetail()
            }
            // The phone request code is always 0, whatever requestCode was passed.
            val i = Intent(this, SecondActivity::class.java)
            i.putExtra("newFragmentId", fragmentClass)
            i.putExtra("args", args)
            startActivityForResult(i, 0)
        }
    }

    override fun onPanelShown() {
        // Pops asynchronously, unlike closeFragment, so the entry is removed on the next frame.
        supportFragmentManager.popBackStack()
    }

    override fun onPanelHidden() {
        // Only an empty-detail state closes the pane; while a nested detail is open the pane stays
        // as is.
        if (isTablet && !tabController!!.isDetailShown) {
            closeFragment(true)
        }
    }

    /**
     * Refreshes the visible tab's content (notifications reload or controller refresh) before
     * emptying the tablet pane. Does nothing on phones.
     */
    override fun onPanelReset() {
        if (isTablet) {
            if (isTabSelected(MonitorTab.NOTIFICATIONS)) {
                notificationsFragment?.reloadNotifications()
            } else {
                val fByTab = getTabFragment(tabController!!.selectedTab)
                fByTab?.refreshController()
            }
            closeFragment(true)
        }
    }

    /**
     * Null hides the title view and a value shows it; phones have no title view, so this returns
     * at once.
     */
    fun setSectionTitle(title: String?) {
        if (sectionTitleView == null) return
        sectionTitleView!!.visibility = if (title == null) View.GONE else View.VISIBLE
        sectionTitleView!!.text = title
    }

    override fun applyTitle(title: String?) {
        setSectionTitle(title)
    }

    /**
     * Hides the tablet pane and shows the logo unless the controller is busy. Posting runs the
     * check after the current work on the UI thread, so a controller that turns busy in the
     * meantime keeps its pane.
     */
    fun updatePanelVisibility(controller: ControllerFragment) {
        if (isTablet) {
            logoView!!.post {
                if (!controller.isControllerBusy) {
                    logoView!!.visibility = View.VISIBLE
                    rightFragmentView!!.visibility = View.GONE
                }
            }
        }
    }

    /** Whether the main screen shows the tab at all (Notifications and Tasks may be switched off). */
    fun hasTab(tab: MonitorTab?): Boolean = tabController?.indexOf(tab)?.let { it >= 0 } ?: false

    /**
     * Same result as isTabSelected.
     */
    fun isSectionActive(tab: MonitorTab?): Boolean = isTabSelected(tab)

    /**
     * Checks if the tab is currently selected.
     *
     * @param tab The [NavigationSections.MonitorTab] to check.
     * @return True if the tab is selected, otherwise false.
     */
    fun isTabSelected(tab: MonitorTab?): Boolean {
        // Without a tab controller no tab counts as selected.
        if (tabController == null) return false
        return tabController!!.selectedTab == tab
    }

    /**
     * Opens a fragment in the right-hand container on tablets; fragments that are not
     * top-level are added to the back stack.
     *
     * @param fragmentClassName The class name of the fragment to open.
     * @param parent            The target fragment.
     * @param args              The arguments for the fragment.
     * @param isTop             True if the fragment is a top-level fragment.
     * @param requestCode       The request code for the fragment.
     */
    fun openFragment(
        fragmentClassName: String?,
        parent: Fragment?,
        args: Bundle?,
        isTop: Boolean,
        requestCode: Int?
    ) {
        // Phones ignore this call, so callers must open screens another way there. The class name
        // must be non-null on tablets or the !! throws.
        if (isTablet) {
            val fragment = Fragment.instantiate(this, fragmentClassName!!)
            // A target is only set when both a parent and a request code are given.
            if (parent != null && requestCode != null) {
                fragment.setTargetFragment(parent, requestCode)
            }
            fragment.arguments = args
            val fm = supportFragmentManager
            // Same stack handling as startController: top-level empties the stack, nested screens
            // are pushed and turn on detail mode. No section title is set here.
            if (isTop) {
                logoView!!.visibility = View.GONE
                rightFragmentView!!.visibility = View.VISIBLE
                val fCount = fm.backStackEntryCount
                for (i in 0..<fCount) {
                    fm.popBackStackImmediate()
                }
                tabController!!.setDetailMode(false)
            }
            val t = fm.beginTransaction()
            t.replace(R.id.right_fragment, fragment, null)
            if (!isTop) {
                t.addToBackStack(null)
                tabController!!.setDetailMode(true)
            }
            t.commit()
            fm.executePendingTransactions()
        }
    }

    /**
     * Pauses every controller page and the tablet right pane controller while the PIN screen is
     * requested; onPinAccepted resumes the same set.
     */
    override fun onPinRequested() {
        if (fragments != null) {
            for (fragment in fragments!!) {
                if (fragment is ControllerFragment) {
                    fragment.pauseController()
                }
            }
        }
        if (isTablet) {
            val fragment = supportFragmentManager.findFragmentById(
                R.id.right_fragment
            )
            if (fragment is ControllerFragment) {
                fragment.pauseController()
            }
        }
    }

    override fun onPinUnlocked() {
        // The pending action runs first; afterwards notification permission is requested if it is
        // still missing.
        postPendingAction()
        if (!NotificationPermissions.hasNotificationPermission(this)) {
            NotificationPermissions.requestNotificationPermission(this)
        }
    }

    override fun onPinAccepted() {
        if (fragments != null) {
            for (fragment in fragments!!) {
                if (fragment is ControllerFragment) {
                    fragment.resumeController()
                }
            }
        }
        if (isTablet) {
            val fragment = supportFragmentManager.findFragmentById(
                R.id.right_fragment
            )
            if (fragment is ControllerFragment) {
                fragment.resumeController()
            }
        }
    }

    /**
     * Opens a push notification, either from the given intent or one already pending, when intent
     * is null. It may first switch the selected instance or offer a team switch, and it leaves the
     * notification pending until it can be opened or dropped.
     */
    protected fun handleNotification(intent: Intent?) {
        if (intent != null) {
            // Intents replayed from the recent apps list carry stale extras, so they are ignored.
            if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) return

            if (intent.hasExtra("notification")) {
                pendingNotification =
                    intent.getParcelableExtra("notification")
                // The extra is removed so a later call with the same intent does not open the
                // notification again.
                intent.removeExtra("notification")
            }
        }
        if (pendingNotification != null) {
            // Without an instance name there is nothing to route to, so the notification is
            // dropped.
            if (pendingNotification!!.instanceName == null) {
                pendingNotification = null
                return
            }

            if (!InstanceManager.isSelectedInstanceName(pendingNotification!!.instanceName!!)) {
                // The notification belongs to another instance: switch to it first
                val h = pendingNotification!!.instanceName
                    ?.let { InstanceManager.getInstanceByName(it) }
                if (h != null) {
                    InstanceManager.selectInstance(h)
                    // Returns with the notification still pending, so a later call, such as the
                    // one at the end of initUi, can finish it once the instance is selected.
                    return
                }
            } else {
                // The steps below run only while PcMonitorApp.debugEnabled is set; otherwise the
                // notification stays pending.
                if (PcMonitorApp.debugEnabled) {
                    val currentTeam = InstanceManager.getSelectedInstance().currentTeam
                    // Opens the notification directly only when it lists the instance's current
                    // team among its team ids.
                    if (currentTeam != null && pendingNotification!!.teamIds.contains(
                            currentTeam
                        )
                    ) {
                        // Without tabs or navigation settings it returns early without returning;
                        // the notification stays pending for a later call.
                        if (tabController != null && navigationSettings != null) {
                            if (!navigationSettings!!.isEnabled(NavigationItem.NOTIFICATIONS)) {
                                AlertDialog.Builder(this)
                                    .setTitle(R.string.warning)
                                    .setMessage(R.string.notifications_tab_restricted)
                                    .setPositiveButton(R.string.ok, null)
                                    .create().show()
                            } else {
                                // Selects the Notifications tab by its index; if the tab is not
                                // shown the index is -1.
                                tabController!!.selectTab(
                                    if (tabController != null) tabController!!.indexOf(MonitorTab.NOTIFICATIONS) else -1,
                                    false
                                )
                                if (pendingNotification!!.id != null) {
                                    Log.d(
                                        "PcMonitorActivity",
                                        "handleNotification: pushing notification = $pendingNotification"
                                    )
                                    viewModel.openNotification(pendingNotification!!.id!!)
                                }
                            }
                            // The notification is consumed whether it was opened or only the
                            // restriction warning was shown.
                            pendingNotification = null
                            return
                        }
                    } else {
                        // Offer to switch to a team of this instance that the notification belongs to
                        val instanceTeamIds: MutableList<Int?> =
                            ArrayList(pendingNotification!!.teamIds)
                        // Keeps only the notification's team ids that appear among the app's
                        // teams, as mapped by TeamIdExtractor. For example, ids 4 and 9 against
                        // teams 9 and 12 leave 9.
                        instanceTeamIds.retainAll(PcMonitorApp.getTeams().stream().map(TeamIdExtractor())
                            .toList())

                        if (instanceTeamIds.isNotEmpty()) {
                            val tag = "switch_team"
                            // The tag check avoids stacking a second dialog when this runs again;
                            // the dialog's result comes back through the switch_team result
                            // listener.
                            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                                val fragment = TeamSwitchDialog()
                                val fragmentBundle =
                                    bundleOf("team_id" to instanceTeamIds[0].toString())
                                fragment.arguments = fragmentBundle
                                fragment.show(supportFragmentManager, tag)
                            }
                        } else {
                            Log.d(
                                "PcMonitorActivity",
                                "handleNotification: no team available for notification = $pendingNotification"
                            )
                            pendingNotification = null
                        }
                    }
                }
            }
        }
    }

    /**
     * On tablets with nested screens back pops one of them; with an empty stack the pane is hidden
     * instead. Phones always go through onBackPressed.
     */
    fun goBack() {
        if (isTablet) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                onBackPressed()
            } else {
                this.onPanelHidden()
            }
        } else {
            onBackPressed()
        }
    }

    fun setSearchMode(searchMode: Boolean) {
        viewModel.setSearchMode(searchMode)
        // Leaving search restores the tab title that the search toolbar covered.
        if (!searchMode) {
            updateToolbarTitle()
        }
    }

    fun setSearchQuery(query: String?) {
        viewModel.setSearchQuery(query)
    }

    /**
     * CLEAR_TOP plus finish removes this screen, so back from login does not return to it.
     */
    internal fun redirectToLogin() {
        val intent = Intent(applicationContext, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val fm = supportFragmentManager
        if (tabController!!.isDetailShown) {
            tabController!!.closeDetail()
            // Swiping was turned off while the detail was shown.
            viewPager!!.setSwipeEnabled(true)
            return
        }
        if (isTablet) {
            val current = fm.findFragmentById(R.id.right_fragment)
            // A controller is told about back before the pop; a Checkable that reports itself
            // active keeps the press for its own handling.
            if (current is ControllerFragment) {
                current.onBack()
            } else if (current is Checkable && current.isActive()) {
                return  // Handling back internally
            }
            super.onBackPressed()
            if (isTablet) {
                // An empty stack means no nested screen is left, so detail mode ends.
                if (fm.backStackEntryCount == 0) {
                    tabController!!.setDetailMode(false)
                }
                val f = fm.findFragmentById(R.id.right_fragment)
                if (f is ControllerFragment) {
                    setSectionTitle(f.controllerTitle)
                }
                // Nothing left in the pane: return to the logo.
                if (f == null) {
                    setSectionTitle(null)
                    logoView!!.visibility = View.VISIBLE
                    rightFragmentView!!.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the views are built
        // with it.
        setTheme(ResourceUtils.getThemeForActivity(this))

        super.onCreate(savedInstanceState)

        val p = PcMonitorApp.getPreferences()
        // The flag is written after the first run, so the charts widget work is enqueued only once
        // per install data.
        if (!p.sharedPreferences.getBoolean("KEY_FIRST_START", false)) {
            AppWidgetUpdater.enqueueChartsWidgetWork(
                applicationContext
            )
            p.editor.putBoolean("KEY_FIRST_START", true).apply()
        }

        setContentView(R.layout.main)
        // Cleared again in onPostCreate after initUi, so tab selections made during setup skip the
        // tablet pane work.
        initializing = true
        tabController = NavigationSections(this)
        // The title, logo and right pane views only exist in the tablet layout; on phones these
        // fields stay null.
        if (isTablet) {
            sectionTitleView = findViewById(R.id.section_title)
            // Restores the tablet section title saved under SECTION_TITLE, or hides it.
            setSectionTitle(if (savedInstanceState != null && savedInstanceState.containsKey("SECTION_TITLE")) savedInstanceState.getString(
                "SECTION_TITLE"
            ) else null)
            logoView = findViewById(R.id.logo)
            rightFragmentView = findViewById(R.id.right_fragment)
        }

        // Restores values saved in onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            showReferralsInSettings =
                savedInstanceState.getBoolean("show_referrals_in_settings")
            navigationSettings =
                savedInstanceState.getParcelable("navigation_settings")
            pendingNotification =
                savedInstanceState.getParcelable("notification")
        }

        // Registered here and unregistered in onDestroy, for the whole activity lifetime;
        // eventListener is only registered while resumed.
        TaskRegistry.register(sessionReceiver)

        ResourceUtils.applyActivityStyle(this)

        // Asks for notification permission at start unless StartupFlags suppresses the prompt.
        if (!StartupFlags.isPermissionPromptSuppressed() && !NotificationPermissions.hasNotificationPermission(
                this
            )
        ) {
            NotificationPermissions.requestNotificationPermission(this)
        }

        // Each selected-instance change goes to handleSelectedInstance, which may redirect to
        // login or show the account toast.
        InstanceManager.getSelectedInstanceLiveData().observe(
            this
        ) { instance: InstanceSettings -> handleSelectedInstance(this, instance) }

        viewModel.loadingState.observe(this, LoadingStateObserver(this))

        viewModel.selectedComputerId.observe(
            this
        ) { computerId: String? -> onComputerSelected(this, computerId) }

        // Fragment results are routed by request key: instance selection, team selection, and the
        // switch_team key used by the TeamSwitchDialog shown from handleNotification.
        supportFragmentManager.setFragmentResultListener(
            "instance_selection",
            this,
            ResultSelectionCallback()
        )

        supportFragmentManager.setFragmentResultListener(
            "team_selection",
            this,
            ActivityRestoreCallback(this)
        )

        supportFragmentManager.setFragmentResultListener(
            "switch_team",
            this,
            ActivityResultCallback(this)
        )

        val onScopeChanged = { refreshAfterPreferenceChange(this) }

        // Collects scope changes while the activity's lifecycle scope is active.
        lifecycleScope.launch(
            block = { observeScopeChanges(this@PcMonitorActivity, DelegatingSupplier(1, this@PcMonitorActivity)) }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.mainmenu, menu)
        // Returns the superclass result after inflating, so the superclass decides whether the
        // menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unregisters the session receiver and page listener and releases the tab controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        TaskRegistry.unregister(sessionReceiver)
        if (viewPager != null) viewPager!!.removeOnPageChangeListener(pageChangeListener)
        tabController!!.release()

        // Caches and debug state are only cleared when the activity really finishes, not when it
        // is recreated for a configuration change.
        if (isFinishing) {
            PcMonitorApp.clearNotificationData()
            TaskCache.clearAll()
            MonitorCache.clear()
            PcMonitorApp.debugEnabled = false
            InstanceManager.getSelectedInstance().clearAppSettings()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware search key opens the same search as the Search menu item.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            tabController?.openSearch()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A logged-out state starts login and finishes, but the intent's extras are still
        // processed below.
        if (isLoggedOut()) {
            redirectToLogin()
        }

        if (intent.hasExtra("key_jwt")) {
            // The token extra is removed so it is not queued again, for example by onPostCreate
            // after recreation.
            val jwt =
                intent.getStringExtra("key_jwt")
            intent.removeExtra("key_jwt")
            // postPendingAction runs only if queueMfaRequest reports the request was queued.
            if (queueMfaRequest(jwt)) {
                postPendingAction()
            }
        } else if (intent.hasExtra("notification")) {
            handleNotification(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each item acts here and the superclass result is returned in every case.
        when (item.itemId) {
            R.id.Search -> {
                tabController!!.openSearch()
                // Search covers the pager, so swiping between tabs is turned off.
                viewPager?.setSwipeEnabled(false)
            }

            R.id.Settings -> startActivityForResult(
                Intent(
                    this, SettingsActivity::class.java
                )
                    .putExtra(
                        ".extra_referral_enabled",
                        showReferralsInSettings
                    ), 0
            )

            R.id.chat -> Intercom.client().displayMessenger()
            R.id.createTicketItem -> {
                val instance = InstanceManager.getSelectedInstance()
                val instanceSettings = instance.appSettings
                // Ticket creation needs a PSA signed-in user on the instance; otherwise the item
                // does nothing.
                if (instanceSettings != null && instanceSettings.psaLoggedInUsername != null) {
                    val fm = supportFragmentManager
                    // On tablets, an EditTicketFragment already in the right pane is not opened
                    // again.
                    if (!(isTablet && fm.findFragmentById(R.id.right_fragment) is EditTicketFragment)) {
                        FragmentLauncher.start(
                            this,
                            EditTicketFragment::class.java,
                            Bundle(), true
                        )
                    }
                }
            }

            R.id.help_center -> Intercom.client().displayHelpCenter()
            R.id.quick_settings -> {
                val dialog = TeamSelectionSheet()
                dialog.show(supportFragmentManager, "QuickSettings")
            }

            // Index 1 is the groups view and 0 the systems view, as switchTab and
            // updateToolbarTitle read them.
            R.id.view_groups -> switchTab(1)
            R.id.view_systems -> switchTab(0)
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so TaskRegistry events only reach the activity
        // while resumed.
        TaskRegistry.unregister(eventListener)
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Signed out, the tabs are not built: their pages ask for the instance's scope, and the
        // sign-in opens instead (below).
        if (PcMonitorApp.debugEnabled && !isLoggedOut()) {
            // initUi only runs while PcMonitorApp.debugEnabled is set and the instance has
            // credentials.
            initUi(savedInstanceState)
        }

        initializing = false
        // A restored back stack means a nested tablet screen is showing, so detail mode is turned
        // on.
        if (tabController != null && supportFragmentManager.backStackEntryCount > 0) {
            tabController!!.setDetailMode(true)
        }

        if (isLoggedOut()) {
            redirectToLogin()
        } else {
            val username = InstanceManager.getSelectedInstance().normalizedUsername
            // The password is read only when a non-blank username exists; blank strings count as
            // missing.
            val pass = if (username != null && username.trim { it <= ' ' }.isNotEmpty()) {
                InstanceManager.getSelectedInstance().password
            } else null

            if (username == null || username.trim { it <= ' ' }.isEmpty() || pass == null || pass.trim { it <= ' ' }
                    .isEmpty()) {
                // Missing or blank credentials open the settings screen to enter them.
                startActivityForResult(
                    Intent(applicationContext, SettingsActivity::class.java),
                    0
                )
            } else if (InstanceManager.getSelectedInstance().lastK1TokenUpdateTime == 0L) {
                InstanceManager.deleteInstance(InstanceManager.getSelectedInstance().instanceId)
                PcMonitorApp.getPreferences().setEnabled(true)
            }
        }

        if (intent.hasExtra("key_jwt")) {
            val jwt =
                intent.getStringExtra("key_jwt")
            intent.removeExtra("key_jwt")
            // If the MFA request cannot be queued, notification handling and the pane check below
            // are skipped.
            if (!queueMfaRequest(jwt)) return
        }

        if (intent.hasExtra("notification")) {
            handleNotification(intent)
        }

        // On a tablet showing the systems view with no computer held by the app, the pane is
        // emptied and its title hidden.
        if (isTablet && tabController?.selectedTab == MonitorTab.SYSTEMS && NavigationSections.savedTabIndex == 0) {
            if (PcMonitorApp.getComputer() == null) {
                closeFragment(true)
                setSectionTitle(null)
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // When a tab detail is shown after resuming, search is opened.
        if (tabController != null && tabController!!.isDetailShown) {
            tabController!!.openSearch()
        }
    }

    /**
     * Recomputes menu visibility from the selected tab, the systems or groups index, detail state
     * and notification state. It is reached after invalidateOptionsMenu in onStart, initUi and
     * progress events.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        val selectedTab: MonitorTab? = tabController!!.selectedTab
        val savedTabIndex = NavigationSections.savedTabIndex
        val detailShown = tabController!!.isDetailShown

        val notifFrag = notificationsFragment
        // The notifications page's sub-tab index is used only on the Notifications tab; -1
        // elsewhere hides the notification and sort items.
        val selectedIndex = if (selectedTab == MonitorTab.NOTIFICATIONS && notifFrag != null) {
            notifFrag.selectedIndex
        } else {
            -1
        }

        val deleteNotifs = menu.findItem(R.id.DeleteNotifications)
        val createTicket = menu.findItem(R.id.createTicketItem)
        deleteNotifs?.isVisible = selectedIndex == 0 && hasNotifications
        if (createTicket != null) {
            var open = false
            // Ticket creation is offered only on notifications sub-tab 1 and only with a PSA
            // signed-in user.
            if (selectedIndex == 1) {
                val instance = InstanceManager.getSelectedInstance()
                val instanceSettings = instance.appSettings
                if (instanceSettings != null && instanceSettings.psaLoggedInUsername != null) {
                    open = true
                }
            }
            createTicket.isVisible = open
        }

        val search = menu.findItem(R.id.Search)
        // Search is offered on the systems view only, not in groups view or while a detail is
        // shown.
        search?.isVisible =
            selectedTab == MonitorTab.SYSTEMS && savedTabIndex != 1 && !detailShown

        val quickSettings = menu.findItem(R.id.quick_settings)
        // Quick settings only make sense with more than one instance or more than one team to
        // choose from.
        quickSettings?.isVisible =
            ((InstanceManager.instancesStateFlow.value.size > 1) || (PcMonitorApp.getTeams().size > 1)) && !detailShown

        val settings = menu.findItem(R.id.Settings)
        settings?.isVisible = !detailShown

        val groups = menu.findItem(R.id.view_groups)
        // The groups item appears in systems view only if groups are enabled; the systems item
        // appears in groups view.
        groups?.isVisible =
            selectedTab == MonitorTab.SYSTEMS && savedTabIndex == 0 && !detailShown && (navigationSettings != null && navigationSettings!!.isGroupsEnabled)

        val systems = menu.findItem(R.id.view_systems)
        systems?.isVisible = selectedTab == MonitorTab.SYSTEMS && savedTabIndex == 1 && !detailShown

        // Each sort item offers switching to the sort order that is not currently active
        val sortMode = if (selectedTab == MonitorTab.NOTIFICATIONS) {
            val sortIndex = InstanceManager.getSelectedInstance().notificationSortOrder
            // A negative stored index means priority order; otherwise the index selects the
            // SortField value, so it must be within the enum's range.
            if (sortIndex < 0) Settings.SortField.PRIORITY else Settings.SortField.values()[sortIndex]
        } else {
            Settings.SortField.DATE
        }

        // With priority active only sort_date shows, with date active only sort_priority, and both
        // need notifications sub-tab 0.
        menu.findItem(R.id.sort_date)?.isVisible =
            selectedIndex == 0 && sortMode == Settings.SortField.PRIORITY
        menu.findItem(R.id.sort_priority)?.isVisible =
            selectedIndex == 0 && sortMode == Settings.SortField.DATE


        // Enable chat and support options only when app is initialised
        menu.findItem(R.id.chat)?.isVisible = PcMonitorApp.isInitialised()

        menu.findItem(R.id.help_center)?.isVisible = PcMonitorApp.isInitialised()

        return true
    }

    override fun onResume() {
        super.onResume()

        // Receives tab, refresh and progress events only while resumed; see onPause.
        TaskRegistry.register(eventListener)

        val current = supportFragmentManager.findFragmentById(
            R.id.right_fragment
        )
        // A pane fragment that survived recreation needs the pane shown and the logo hidden again.
        if (isTablet && current != null) {
            logoView!!.visibility = View.GONE
            rightFragmentView!!.visibility = View.VISIBLE
        }

        // Either the device is registered first or the actions are fetched, never both in one
        // resume.
        if (InstanceManager.isRegisterDeviceRequired()) {
            viewModel.registerDevice()
        } else {
            fetchActions()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Tab controller state goes in first; initUi restores it with tabController.restoreState
        // before selecting the tab.
        tabController!!.saveState(outState)

        // Read back by initUi as SELECTED_TAB when saved state is reused.
        outState.putInt("SELECTED_TAB", tabController!!.currentIndex)
        outState.putBoolean(
            "show_referrals_in_settings",
            showReferralsInSettings
        )
        outState.putParcelable(
            "navigation_settings",
            navigationSettings
        )
        outState.putParcelable("notification", pendingNotification)
        if (isTablet) {
            // The tablet section title is saved so onCreate can show it again.
            if (sectionTitleView != null && sectionTitleView!!.text != null) {
                outState.putString("SECTION_TITLE", sectionTitleView!!.text.toString())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Forces onPrepareOptionsMenu to run again with the current tab and state.
        invalidateOptionsMenu()
    }

    override fun setReferralEnabled(referralEnabled: Boolean) {
        showReferralsInSettings = referralEnabled
    }

    /**
     * TaskRegistry listener, active between onResume and onPause, that keeps tabs, the
     * notification tray and menu in step with task events.
     */
    private val eventListener = object : TaskRegistry.ChangeListener {
        override fun onStateChanged(oldState: Int) {
            // The received index is stored in the shared currentTab and also applied to the tab
            // controller and the notifications page's sub-tab.
            currentTab = oldState
            if (tabController != null) {
                tabController!!.setSelectedIndex(oldState)

                val nFrag = notificationsFragment
                nFrag?.selectTab(oldState)
            }
        }

        override fun onRefresh() {
            // A refresh while on the Notifications tab clears this instance's tray notification
            // and its stored push notifications.
            if (isTabSelected(MonitorTab.NOTIFICATIONS)) {

                // Clear notifications from notification tray
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val instanceId = InstanceManager.getSelectedInstanceId()
                // The tray id is 1 for default_instance and otherwise the hash of the instance id
                // parsed as a UUID; a non-UUID id makes UUID.fromString throw.
                val notificationId = if ("default_instance" == instanceId) 1 else UUID.fromString(instanceId).hashCode()
                notificationManager.cancel(notificationId)

                InstanceManager.getSelectedInstance()
                    .clearPushNotifications()
            }
        }

        override fun onProgress(increment: Int) {
            // Any positive count marks notifications as present; 0 or less hides the delete item
            // on the next menu update.
            hasNotifications = increment > 0
            invalidateOptionsMenu()
        }
    }

    private val sessionReceiver: ActivityUpdateCallback = ActivityUpdateCallback(this)

    /**
     * Kept in a field so onDestroy can remove the same listener object that initUi added.
     */
    private val pageChangeListener = PageChangeListener()

    private inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        // A swipe selects the matching tab; the index check skips a select call when the
        // controller already shows that position.
        override fun onPageSelected(position: Int) {
            if (tabController!!.currentIndex != position) {
                tabController!!.selectTab(position, false)
            }
        }
    }

    private inner class TabIndexListener : NavigationSections.SelectionItem {
        /**
         * Forwards the systems or groups choice to switchTab, which ignores repeats.
         */
        override fun onItemSelected(position: Int) {
            switchTab(position)
        }

    }

    /**
     * Reacts to a tab selection: moves the pager, updates titles, sets up the tablet pane for the
     * tab and reloads the page's data.
     */
    private inner class DrawerTabListener : NavigationSections.SelectionItem {
        override fun onItemSelected(position: Int) {
            if (this@PcMonitorActivity.isFinishing) {
                return
            }
            // Before initUi has built pages there is nothing to move to.
            if (fragments == null || fragments!!.isEmpty()) return

            // Read from the controller when the listener runs; the casts below expect the page at
            // position to be of the type this tab holds.
            val oldTab: MonitorTab? = tabController!!.selectedTab

            if (oldTab == MonitorTab.NOTIFICATIONS) {

                // Clear notifications from notification tray
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Same tray id rule as in onRefresh.
                val instanceId = InstanceManager.getSelectedInstanceId()
                val notificationId = if ("default_instance" == instanceId) 1 else UUID.fromString(instanceId).hashCode()
                notificationManager.cancel(notificationId)
            }


            // a page that this selection creates starts its own load; only a page that was
            // already there is reloaded below
            val pageExisted = fragments!![position]?.activity != null
            viewPager!!.setCurrentItem(position)
            updateToolbarTitle()

            val fragment: Fragment? = fragments!![position]

            // Pane work is skipped on phones and during setup, where initUi selects the first tab
            // while initializing is still true.
            if (isTablet && !initializing) {
                setSectionTitle(null)
                closeFragment(false)
                when (oldTab) {
                    MonitorTab.SYSTEMS -> {
                        // Systems view re-shows the selected computer; groups view refreshes the
                        // groups page.
                        if (InstanceManager.getSelectedInstance().systemsOrGroups == 0) {
                            showSelectedComputer()
                        } else {
                            val sysGroupsFrag = fragment as SystemsGroupsParentFragment?
                            sysGroupsFrag!!.refreshGroups()
                        }
                    }

                    MonitorTab.NOTIFICATIONS -> {
                        val frag = fragment as NotificationsFragment?
                        frag!!.showControllerForTab()
                    }

                    else -> {
                        // Other tabs hide the pane unless their controller is busy.
                        updatePanelVisibility(fragment as ControllerFragment)
                    }
                }
                tabController!!.setDetailMode(false)
            }
            if (oldTab == MonitorTab.NOTIFICATIONS) {
                val frag = fragment as NotificationsFragment
                // Only an attached notifications page is reloaded.
                if (frag.activity != null) {
                    frag.reloadNotifications()
                }
            } else if (fragment is ControllerFragment && pageExisted) {
                fragment.onReload()
            }
        }
    }

    companion object {
        /**
         * Last index received through TaskRegistry state changes; shared by every instance of the
         * activity.
         */
        @JvmField
        var currentTab: Int = 0

        /**
         * Reloads the UI of the application.
         *
         * @param activity The activity to reload.
         */
        @JvmStatic
        fun reloadUi(activity: PcMonitorActivity) {
            // Rebuilds through initUi without saved state, so saved pages are not reused.
            activity.initUi(null)
        }

        /**
         * True when the selected instance lacks a username or a password; blank values still count
         * as logged in here.
         */
        private fun isLoggedOut(): Boolean =
            InstanceManager.getSelectedInstance().let { h ->
                !(h.normalizedUsername != null && h.password != null)
            }

        /**
         * Handles the result of a selected item from a bundle.
         *
         * @param activity The activity receiving the result.
         * @param bundle   The bundle containing the selected item result.
         */
        @JvmStatic
        fun handleSelectedItemResult(
            activity: PcMonitorActivity,
            bundle: Bundle
        ) {
            // A missing key gives null and nothing happens; otherwise the teams are filtered with
            // TeamNameFilter for the value and the first match, mapped with TeamIdMapper, goes to
            // LoadingTeamConsumer.
            val selected: String? =
                bundle.getString("result_selected_item", null)
            if (selected != null) {
                PcMonitorApp.getTeams().stream()
                    .filter(TeamNameFilter(selected))
                    .map(TeamIdMapper())
                    .findFirst()
                    .ifPresent(LoadingTeamConsumer(activity))
            }
        }

        /** What the scope observer runs when the selected instance's scope changes. */
        @JvmStatic
        fun createValue(activity: PcMonitorActivity) = refreshAfterPreferenceChange(activity)

        @JvmStatic
        fun refreshAfterPreferenceChange(activity: PcMonitorActivity) {
            activity.updateToolbarTitle()
            if (activity.tabController != null) {
                NavigationSections.savedTabIndex =
                    InstanceManager.getSelectedInstance().systemsOrGroups
            }
        }

        @JvmStatic
        fun handleSelectedInstance(
            activity: PcMonitorActivity,
            settings: InstanceSettings
        ) {
            // Selecting default_instance resets the app's initialised state and navigation
            // settings, logs out of Intercom and returns to login.
            if ("default_instance" == settings.instanceId) {
                PcMonitorApp.setInitialised(false)
                PcMonitorApp.setNavigationSettings(null)
                AppActivity.logoutIntercom()
                activity.redirectToLogin()
            } else {
                // The first delivery after observe is skipped, so only later account changes show
                // the toast.
                if (activity.skipAccountToast) {
                    activity.skipAccountToast = false
                } else {
                    Toast.makeText(
                        activity,
                        "Selected account changed to " + settings.urlValue,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        @JvmStatic
        fun onComputerSelected(activity: PcMonitorActivity, id: String?) {
            if (activity.isTabSelected(MonitorTab.SYSTEMS)) {
                if (id != null) {
                    activity.showSelectedComputer()
                } else {
                    activity.closeFragment(true)
                }
            }
        }

        /**
         * Handles the result of a switch team operation from a bundle.
         *
         * @param activity The activity receiving the result.
         * @param bundle   The bundle containing the switch team result.
         */
        @JvmStatic
        fun handleSwitchTeamResult(
            activity: PcMonitorActivity,
            bundle: Bundle
        ) {
            // A team id starts ChangeTeamTask behind a loading dialog that DialogHideCallback is
            // given to; no team id means the offer was declined, so the pending notification is
            // dropped.
            val teamId: String? = bundle.getString("result_switch_team", null)
            if (teamId != null) {
                ProgressDialogs.showProgress(
                    activity,
                    activity.getString(R.string.loading)
                )
                TaskExecutor.execute(
                    ChangeTeamTask(
                        teamId,
                        activity.getApplicationContext(),
                        DialogHideCallback(activity)
                    )
                )
            } else {
                activity.pendingNotification = null
            }
        }
    }
}
