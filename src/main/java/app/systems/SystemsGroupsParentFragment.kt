/*
 * Shows either a systems list or a groups controller in one container and swaps between them. Two
 * inputs decide which: the selected instance's systemsOrGroups value and an isLegacy flag. A value
 * of 0 with no legacy flag shows SystemsFragment; every other case shows a ControllerFragment
 * built for SystemsController. updateState runs on each new tab value from the activity's view
 * model and on each "request_is_legacy" child result, which TicketDownloadCallback routes to
 * handleLegacyResult.
 */
package app.systems

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.detail.SystemsController
import app.feature.main.MainViewModel
import app.lock.ControllerFragment
import app.util3.DeviceUtils
import com.prilatix.R
import com.prilatix.preferences.InstanceManager
import com.prilatix.ui.activity.PcMonitorActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SystemsGroupsParentFragment : Fragment(R.layout.fragment_systems_groups_parent) {

    /**
     * Stays null until updateState creates or finds a ControllerFragment; the other methods use it
     * only through safe calls.
     */
    private var groupsFragment: ControllerFragment? = null
    /**
     * Holds the first part of the last tab value seen; a change in it clears isLegacy.
     */
    private var selectedGroup: String? = null
    private var isLegacy = false

    // view model shared with the activity
    private val viewModel by activityViewModel<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this fragment as the lifecycle owner, results are delivered only while it is at
        // least STARTED.
        childFragmentManager.setFragmentResultListener(
                "request_is_legacy", this, TicketDownloadCallback(this),
        )
    }

    fun handleLegacyResult(key: String, result: Bundle) {
        // A missing key reads as false, which, when the index is 0, leads to the systems list.
        val isLegacy = result.getBoolean("result_is_legacy", false)
        Log.d("SystemsGroups", "isLegacy=$isLegacy")
        this.isLegacy = isLegacy
        updateState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // when the fragment is recreated, skip the first tab emission
        val flow = viewModel.systemsTabState
        val tabFlow = if (savedInstanceState != null) flow.drop(1) else flow

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Equal consecutive tab values are dropped, and each remaining value runs
                // updateState.
                tabFlow
                    .distinctUntilChanged()
                    .collectLatest { selectedTab ->
                        Log.d("SystemsGroups", "systemsGroupsTabFlow collect")
                        // Only the first part of the tab pair is compared. A new group resets
                        // isLegacy, so a legacy groups view returns to systems when the index is
                        // 0.
                        if (selectedGroup != selectedTab.first) {
                            selectedGroup = selectedTab.first
                            isLegacy = false
                        }
                        updateState()
                    }
            }
        }

    }

    fun refreshGroups() {
        // Does nothing while no controller fragment is known.
        groupsFragment?.onReload()
    }

    // the licence is no longer valid: the groups list stops and drops its data
    fun resetGroups() {
        groupsFragment?.resetController()
    }

    fun attachGroupsFragment() {
        val selected = InstanceManager.getSelectedInstance()
        val fragment = groupsFragment
        val instanceIndex = selected.systemsOrGroups

        // The fragment is handed over only when the index is 1; other values do nothing.
        if (instanceIndex == 1 && fragment != null) {
            // hand the groups fragment to the activity
            (activity as? PcMonitorActivity)?.updatePanelVisibility(fragment)
        }
    }

    fun updateState() {
        val selected = InstanceManager.getSelectedInstance()
        val instanceIndex = selected.systemsOrGroups

        Log.d("SystemsGroups", "updateState: index=$instanceIndex, isLegacy=$isLegacy")

        // Index 0 without legacy shows systems; index 0 with legacy, or any other index, shows
        // groups.
        if (instanceIndex == 0 && !isLegacy) {
            // show systems list
            if (childFragmentManager.findFragmentById(R.id.fragment_container) is SystemsFragment) {
                Log.d("SystemsGroups", "showSystems: ignored")
            } else {
                // show systems as the current page
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, SystemsFragment())
                    .commit()
            }
        } else {
            // show groups list
            if (childFragmentManager.findFragmentById(R.id.fragment_container) is ControllerFragment) {
                // Takes the existing child, for example one restored by the fragment manager, so
                // refreshGroups and resetGroups reach the live instance.
                groupsFragment =
                    childFragmentManager.findFragmentById(R.id.fragment_container) as ControllerFragment
                Log.d("SystemsGroups", "showGroups: ignored")
            } else {
                val transaction = childFragmentManager.beginTransaction()

                val isTablet = DeviceUtils.isTablet(context)

                // arguments of the systems controller fragment
                val controllerArgs = Bundle()
                val systemsControllerOptions = Bundle().apply {
                    putSerializable("CONTROLLER_CLASS", SystemsController::class.java)
                    // The LEFT_FRAGMENT flag follows whether DeviceUtils reports a tablet.
                    putBoolean("LEFT_FRAGMENT", isTablet)
                    putBoolean("NEW", true)
                    putBundle("ARGS", controllerArgs)
                }

                // The field is set before the transaction runs, because commit is applied later
                // and findFragmentById cannot see the new child yet.
                groupsFragment =
                    ControllerFragment().also { it.arguments = systemsControllerOptions }

                transaction.replace(
                    R.id.fragment_container,
                    groupsFragment!!,
                )
                transaction.commit()
            }
        }

        // The options menu is rebuilt after every call, even when no fragment was replaced.
        activity?.invalidateOptionsMenu()
    }
}
