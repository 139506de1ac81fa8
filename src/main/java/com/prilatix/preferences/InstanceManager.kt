/*
 * Keeps the app's list of instances, the selected instance and a pending onboarding instance, each
 * mirrored in a StateFlow and a LiveData, and saves their ids through SecureSettings. init must
 * run first: it sets the lateinit context and settings, rebuilds every saved instance, queues
 * those whose login has not expired for device registration, and restores the selection or falls
 * back to a wiped default instance. Onboarding builds an instance outside the list that
 * finishOnboarding later appends and selects. Deleting an instance removes its preference file,
 * moves the selection to a neighbour and drops its pending registration, and pendingRegistrations
 * is guarded by a Mutex that blocking callers reach through runBlocking.
 */
package com.prilatix.preferences

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.socket.PriorityLevels

object InstanceManager {
    /**
     * Both lateinit fields are set only in init, so any method that touches them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private lateinit var secureSettings: SecureSettings

    private var defaultInstance: InstanceSettings? = null
    private val instancesFlow = MutableStateFlow<List<InstanceSettings>>(emptyList())
    @JvmStatic
    val instancesStateFlow: StateFlow<List<InstanceSettings>> = instancesFlow.asStateFlow()
    /**
     * LiveData.setValue throws off the main thread, so every method that writes these LiveData
     * mirrors must be called on the main thread.
     */
    private val instancesLiveData = MutableLiveData<List<InstanceSettings>>()
    @JvmStatic
    fun getInstanceCount(): Int {
        return instancesFlow.value.count()
    }

    /**
     * Stays null until init, and the getters below use !!, so they throw a NullPointerException if
     * called before init.
     */
    private val selectedInstanceFlow = MutableStateFlow<InstanceSettings?>(null)
    @JvmStatic
    val selectedInstanceStateFlow: StateFlow<InstanceSettings?> = selectedInstanceFlow.asStateFlow()
    private val selectedInstanceLiveData = MutableLiveData<InstanceSettings>()

    private val onboardingInstanceFlow = MutableStateFlow<InstanceSettings?>(null)
    val onboardingInstanceStateFlow: StateFlow<InstanceSettings?> = onboardingInstanceFlow.asStateFlow()
    private val onboardingInstanceLiveData = MutableLiveData<InstanceSettings?>()
    @JvmStatic
    fun finishOnboarding() {
        val instance = onboardingInstanceFlow.value
        // An instance whose id is already listed is neither added nor reselected, but the saved
        // onboarding id is still cleared below.
        if (instance != null && instancesFlow.value.none { it.instanceId == instance.instanceId }) {
            instancesFlow.value = instancesFlow.value.plus(instance)
            instancesLiveData.value = instancesFlow.value
            secureSettings.saveInstanceIds(instancesFlow.value.map{ it.instanceId })
            selectInstance(instance)
        }
        // Once this key is gone, the next initOnboardingInstance no longer deletes this instance's
        // preference file.
        val editor = secureSettings.editor
        editor.remove("onboarding_instance_id")
        editor.apply()
    }
    @JvmStatic
    fun initOnboardingInstance() {
        // Settings of an onboarding instance left over from before are wiped
        val previousOnboardingInstanceId = secureSettings.preferences.getString("onboarding_instance_id", null)
        if (previousOnboardingInstanceId != null) {
            appContext.deleteSharedPreferences("preferences_$previousOnboardingInstanceId")
        }
        // A null name never matches "default_instance", so defaultInstance is left untouched.
        onboardingInstanceFlow.value = createInstance(null)
        onboardingInstanceLiveData.value = onboardingInstanceFlow.value
        val editor = secureSettings.editor
        val onboardingInstanceId = onboardingInstanceFlow.value?.instanceId
        // The id is saved so that a later run can wipe this file if onboarding is never finished.
        if (onboardingInstanceId != null) {
            editor.putString("onboarding_instance_id", onboardingInstanceId)
        } else {
            editor.remove("onboarding_instance_id")
        }
        editor.apply()
    }

    @JvmStatic
    fun getSelectedInstanceId(): String {
        return selectedInstanceFlow.value!!.instanceId
    }
    @JvmStatic
    fun getSelectedInstanceLiveData(): MutableLiveData<InstanceSettings> {
        return selectedInstanceLiveData
    }
    @JvmStatic
    fun getSelectedInstance(): InstanceSettings {
        return selectedInstanceFlow.value!!
    }
    val selectedInstance: InstanceSettings
        @JvmName("selectedInstance") get() = getSelectedInstance()

    @JvmStatic
    fun init(app: Context) {
        appContext = app.applicationContext
        secureSettings = SecureSettings.getInstance(appContext)

        // Throws if loadInstanceIds returns null.
        val instanceIds = secureSettings.loadInstanceIds()!!
        val instances = ArrayList(instanceIds.map { instanceId ->
            createInstance(instanceId)
        })

        // Example: ids [a, b] where b's login has expired queue only a.
        pendingRegistrations.addAll(
            instances
                .filter { !it.isLoginExpired() }
                .map { it.instanceId })

        instancesFlow.value = instances
        instancesLiveData.value = instances

        val selectedInstanceId = secureSettings.preferences.getString("selected_instance_id", null)
        // If the saved id matches no loaded instance, the default instance is used; it is
        // recreated with wiped settings and is not added to the list.
        val selectedInstance = instances.find {
            selectedInstanceId == it.instanceId
        } ?: createInstance("default_instance")
        selectedInstanceFlow.value = selectedInstance
        selectedInstanceLiveData.value = selectedInstance
    }
    @JvmStatic
    fun isSelectedInstanceName(instanceName: String): Boolean {
        return selectedInstanceFlow.value!!.name == instanceName
    }
    @JvmStatic
    fun isSelectedInstanceId(instanceId: String): Boolean {
        return selectedInstanceFlow.value!!.instanceId == instanceId
    }
    @JvmStatic
    fun selectInstance(instance: InstanceSettings) {
        // When the instance equals the current selection, nothing is written and isEnabled is not
        // touched.
        if (instance != selectedInstanceStateFlow.value) {
            val editor = secureSettings.editor
            editor.putString("selected_instance_id", instance.instanceId)
            editor.apply()
            secureSettings.isEnabled = true

            selectedInstanceFlow.value = instance
            selectedInstanceLiveData.value = instance
        }
    }
    /**
     * Each call with "default_instance" deletes that file before building, so it returns a fresh
     * instance and replaces the cached one.
     */
    private fun createInstance(instanceName: String?) : InstanceSettings {
        if (instanceName == "default_instance") {
            // The default instance is always recreated with wiped settings
            defaultInstance = null
            appContext.deleteSharedPreferences("preferences_$instanceName")
        }
        val instance = InstanceSettings(appContext, instanceName)
        if (instanceName == "default_instance") {
            defaultInstance = instance
        }
        return instance
    }

    @JvmStatic
    fun deleteInstance(instanceId: String) {
        val instances = instancesFlow.value
        val newInstances = instances.filterNot { it.instanceId == instanceId }

        appContext.deleteSharedPreferences("preferences_$instanceId")

        // Update preferences or other persistent data
        instancesFlow.value = newInstances
        instancesLiveData.value = newInstances
        secureSettings.saveInstanceIds(newInstances.map { it.instanceId })

        // Example: deleting b from [a, b, c] gives index 1 in [a, c], so c is picked; deleting c
        // gives index 2, which is not below 2, so the last one, a, is picked; an unknown id gives
        // -1 and the last entry.
        val currentIndex = instances.indexOfFirst { it.instanceId == instanceId }
        val selectedInstance = if (currentIndex != -1 && currentIndex < newInstances.size) {
            newInstances[currentIndex]
        } else {
            // This runs before the selection check, so when the list ends up empty the default
            // instance's file is wiped even if the deleted id was not selected.
            newInstances.lastOrNull() ?: createInstance("default_instance")
        }

        // Check if this is the selected instance
        if (selectedInstanceFlow.value?.instanceId == instanceId) {
            selectInstance(selectedInstance) // Ensure selection is updated
        }

        // runBlocking blocks the calling thread until the mutex is free.
        runBlocking {
            mutex.withLock {
                if (pendingRegistrations.contains(instanceId)) {
                    pendingRegistrations.remove(instanceId)
                }
            }
        }

        // Once the last instance is gone, the global keys and the first four PriorityLevels.levels
        // entries are cleared, so that array needs at least four entries.
        if (instancesFlow.value.isEmpty()) {
            val editor = secureSettings.editor
            editor.remove("devname")
            editor.remove("chatname")
            editor.remove("usePin")
            editor.remove("pin")
            editor.remove("pinOnStart")
            editor.remove("pinOnCommand")
            editor.remove("use_fingerprint")
            editor.remove("vibrateOnNotifications")
            for (i in 0 until 4) {
                editor.remove(PriorityLevels.levels[i])
            }
            editor.apply()
        }
    }
    @JvmStatic
    fun getInstanceById(instanceId: String): InstanceSettings? {
        // The default id is never in the list, so it is served from the cache or recreated with
        // wiped settings.
        if (instanceId == "default_instance") {
            return defaultInstance ?: createInstance("default_instance")
        }
        return instancesFlow.value.firstOrNull { it.instanceId == instanceId }
    }
    @JvmStatic
    fun getInstanceByName(instanceName: String): InstanceSettings? {
        // When several instances share a name, the earliest one in the list is returned.
        return instancesFlow.value.firstOrNull { it.name == instanceName }
    }

    /**
     * Filled by init and registerDevice, and emptied by registerDeviceCompleted and
     * deleteInstance.
     */
    private val pendingRegistrations = ArrayList<String>()
    private val mutex = Mutex()
    /**
     * Returns a copy, so callers can iterate it while the list keeps changing.
     */
    suspend fun awaitPendingRegistrations(
    ): List<String> {
        mutex.withLock {
            return pendingRegistrations.toList()
        }
    }
    @JvmStatic
    fun isRegisterDeviceRequired(): Boolean {
        // Kotlin's Mutex is not reentrant, so calling this while already holding the mutex
        // suspends forever.
        return runBlocking {
            mutex.withLock {
                pendingRegistrations.isNotEmpty()
            }
        }
    }
    suspend fun registerDeviceCompleted(instanceId: String): Boolean {
        mutex.withLock {
            // Returns true only if the id was queued, and removes only one occurrence of it.
            return pendingRegistrations.remove(instanceId)
        }
    }

    @JvmStatic
    fun registerDevice(instanceId: String) {
        runBlocking {
            mutex.withLock {
                // Duplicates are kept, so an id registered twice needs two completions before it
                // is cleared.
                pendingRegistrations.add(instanceId)
            }
        }
    }

    // The names under which other screens ask for the selected instance and the instance list.
    @JvmStatic
    fun getCurrentInstance(): InstanceSettings = getSelectedInstance()

    @JvmStatic
    fun current(): InstanceSettings = getSelectedInstance()

    @JvmStatic
    fun getSelectedInstanceState(): StateFlow<InstanceSettings?> = selectedInstanceStateFlow

    /**
     * This only changes the selection and does not add the instance to the list.
     */
    @JvmStatic
    fun setCurrentInstance(instance: InstanceSettings) = selectInstance(instance)

    @JvmStatic
    fun isSelectedInstance(instanceId: String): Boolean = isSelectedInstanceId(instanceId)

    @JvmStatic
    fun findInstance(instanceId: String): InstanceSettings? = getInstanceById(instanceId)

    @JvmStatic
    fun removeInstance(instanceId: String) = deleteInstance(instanceId)
}
