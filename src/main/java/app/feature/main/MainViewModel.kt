/*
 * Holds the main screen's shared UI state: selected group, search query and mode, refresh flag,
 * tab, chosen system and opened notification. Most of it is exposed both as StateFlow and LiveData
 * for different consumers. The systems-tab state follows the instance currently selected in
 * InstanceManager and switches to that instance's tab flow whenever the selected id changes.
 * registerDevice sends the push token for each pending instance registration and drives the
 * registering/loading flag only while the selected instance is being handled.
 */
package app.feature.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di.Result
import com.prilatix.PcMonitorApp
import com.prilatix.preferences.Event
import com.prilatix.preferences.InstanceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MainViewModel(private val repository: RegisterDeviceRepository) : ViewModel() {

    private val _registering = MutableLiveData(false)
    val registering: LiveData<Boolean> = _registering

    private val _selectedGroupState = MutableStateFlow<String?>(null)
    val selectedGroupState = _selectedGroupState.asStateFlow()
    /**
     * This is a separate LiveData, not derived from the flow, so only selectGroup keeps the two in
     * step.
     */
    val selectedGroupLive = MutableLiveData<String?>(null)

    private val _queryState = MutableStateFlow("")
    val queryState = _queryState.asStateFlow()
    val queryLiveData = _queryState.asLiveData()

    private val _refreshingFlow = MutableStateFlow(false)
    val refreshingFlow = _refreshingFlow.asStateFlow()
    val refreshingLive = _refreshingFlow.asLiveData()

    // Systems/groups tab of the selected instance, paired with that instance's id
    val systemsTabState =
        InstanceManager.selectedInstanceStateFlow.distinctUntilChangedBy { it?.instanceId }.flatMapLatest { instance ->
            (instance?.systemsGroupsTabFlow ?: emptyFlow()).map { Pair(instance?.instanceId, it) }
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(DefaultTimeoutMillis),
            InstanceManager.selectedInstanceStateFlow.value?.let {
                // flatMapLatest restarts only when the instance id changes, not on other instance
                // updates. The initial value is read synchronously from the current instance, or
                // (null, 0) when none is selected.
                Pair(it.instanceId, it.systemsOrGroups)
            } ?: Pair(null, 0)
        )
    /**
     * Pairing with the id lets a StateFlow emission through when instances switch but the tab
     * index stays equal, e.g. (a, 0) to (b, 0).
     */
    val systemsTabLiveData = systemsTabState.map { Event(it.second) }.asLiveData()
    private val _selectedTabLive = MutableLiveData<Event<Int?>>()
    val tabLive = _selectedTabLive

    fun setSelectedTab(tab: Int) {
        _selectedTabLive.value = Event(tab)
    }

    fun registerDevice() {
        viewModelScope.launch {
            // Ids are handled one after another, each waiting for its network call.
            InstanceManager.awaitPendingRegistrations().forEach { id ->
                val instance = InstanceManager.getInstanceById(id)
                // Missing instances or ones with an expired login are skipped and not marked
                // completed.
                if (instance != null && !instance.loginExpired) {
                    if (InstanceManager.isSelectedInstanceId(instance.instanceId))
                        _registering.value = true
                    // The token may be null if none is stored; completion is recorded only on
                    // Result.Success.
                    if (repository.registerMobileDevice(
                            instance,
                            PcMonitorApp.getPreferences().sharedPreferences.getString("devicePushToken", null)
                        )
                        is Result.Success<*>
                    )
                        InstanceManager.registerDeviceCompleted(id)
                    // For the selected instance this runs after any result, success or not.
                    if (InstanceManager.isSelectedInstanceId(instance.instanceId)) {
                        _registering.value = false
                        PcMonitorApp.getPreferences().deviceRegistered = true
                    }
                }
            }
        }
    }

    /**
     * Both the flow and the LiveData must be set together.
     */
    fun selectGroup(groupId: String?) {
        _selectedGroupState.value = groupId
        selectedGroupLive.value = groupId
    }

    fun setRefreshing(refreshing: Boolean) {
        _refreshingFlow.value = refreshing
    }

    fun setQuery(query: String) {
        _queryState.value = query
    }

    /** Device registration shows the main screen's loading dialog. */
    val loadingState: LiveData<Boolean>
        get() = registering

    // The system chosen in the systems list; the main screen opens its details.
    val selectedComputerId = MutableLiveData<String?>(null)

    fun selectComputer(computerId: String?) {
        selectedComputerId.value = computerId
    }

    /**
     * Like setSelection below, this just forwards to selectComputer.
     */
    fun selectSystem(computerId: String?) = selectComputer(computerId)

    fun setSelection(computerId: String?) = selectComputer(computerId)

    // A pushed notification that the notifications tab opens.
    val openedNotification = MutableLiveData<Event<Int>>()

    fun openNotification(notificationId: Int) {
        openedNotification.value = Event(notificationId)
    }

    val searchMode = MutableLiveData(false)

    fun setSearchMode(enabled: Boolean) {
        searchMode.value = enabled
    }

    /**
     * A null query becomes the empty string.
     */
    fun setSearchQuery(query: String?) = setQuery(query ?: "")
}

/**
 * How long the systems-tab upstream keeps running after its last subscriber leaves.
 */
private const val DefaultTimeoutMillis = 5_000L
