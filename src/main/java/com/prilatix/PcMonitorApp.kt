/*
 * Application class that migrates stored preferences and sets up settings, instances, crash
 * reporting and notifications at start-up. Its companion object keeps process-wide state. This
 * includes the selected computer, teams, server features and navigation settings, plus
 * notification data with timestamps and an attribute map. It also keeps a message and a navigation
 * target that wait until a screen takes them. Topic notifications form a small publish/subscribe
 * scheme: listeners subscribe per topic by hashCode, and a topic notified with no listener is
 * queued for the next listener that subscribes to it. Only the session id accessors synchronize.
 */
package com.prilatix

import app.sybefen.JwtQueue
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prilatix.data.types.actions.NavigationItem
import com.prilatix.data.types.actions.NavigationSettings
import com.prilatix.data.types.actions.ServerSupportedFeatures
import com.prilatix.data.types.actions.Team
import com.prilatix.data.types.computer.RegisteredComputer
import com.prilatix.data.types.scope.SystemScopeLite
import com.prilatix.mvvm.core.BaseApplication
import com.prilatix.preferences.InstanceManager
import com.prilatix.preferences.PreferencesMigration
import com.prilatix.preferences.SecurePreferences
import com.prilatix.preferences.SecureSettings
import dh.AppComponent
import io.intercom.android.sdk.Intercom
import java.io.Serializable
import app.diagnostics.ActivityResultHandler
import app.socket.AllSystemsScope
import app.remote.ComputerMonitorClient
import app.detail.SystemDetailsFragment

/**
 * Subclasses are allowed, but onCreate is final, so the start-up sequence stays as written here.
 */
open class PcMonitorApp : BaseApplication() {

    /**
     * Messages can be delivered to the shown screen, or saved and delivered to the next shown screen.
     */
    interface MessageTarget

    /** The state of the running app that a sign-out marks as no longer valid. */
    class AppState {
        /**
         * A new AppState starts valid; holders of the shared instance from getAppState set this
         * flag.
         */
        var isInvalidated = false
    }

    interface TopicListener {
        fun onTopicNotified(topic: String)
    }

    companion object {

        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        var verboseLogging: Boolean = false

        @JvmField
        var crashReportingEnabled: Boolean = false

        /**
         * Null until onCreate assigns it, so getPreferences throws NullPointerException if called
         * earlier.
         */
        private var preferences: SecureSettings? = null

        private var analytics: JwtQueue? = null

        /**
         * getNotificationIds returns this list itself, so callers see and can change the live
         * list.
         */
        private var notificationIds = ArrayList<Int>()

        /**
         * Keyed by notification serial number, which may be null; putNotificationData also records
         * a time for the same key in notificationTimestamps.
         */
        private var notificationData = HashMap<Int?, Serializable?>()
        private var notificationTimestamps = HashMap<Int?, Long>()
        private var serverFeatures: ServerSupportedFeatures? = null
        private var computer: RegisteredComputer? = null
        /**
         * Allows every navigation item until setNavigationSettings receives a set.
         */
        private var navigationSettings: NavigationSettings = NavigationSettings.permitAll()

        private var teams: List<Team> = ArrayList()

        private var attributes: HashMap<String, Any?> = HashMap()

        /**
         * Kept apart from pendingMessage because a pending message may itself be null.
         */
        private var hasPendingMessage: Boolean = false

        private var pendingMessage: String? = null

        /**
         * Topics notified while no registered listener received them; each waits for the next
         * listener that subscribes to it.
         */
        private var pendingTopics = HashSet<String>()
        /**
         * Maps each topic to listener ids, where an id is the listener's hashCode; listenersById
         * maps the id back to the listener.
         */
        private var topicListeners = HashMap<String, HashSet<Int>>()
        private var listenersById = HashMap<Int, TopicListener>()

        private var messageHandler: MessageTarget? = null

        private var pendingNavigationTarget: String? = null

        private var initialised: Boolean = false

        /**
         * Read and written only under the class monitor in getSessionId and setSessionId.
         */
        private var sessionId: String? = null

        @JvmStatic
        fun isInitialised(): Boolean {
            return initialised
        }

        @JvmStatic
        fun getPreferences(): SecureSettings {
            return preferences!!
        }

        @JvmStatic
        fun getComputer(): RegisteredComputer? {
            return computer
        }

        @JvmStatic
        fun getServerFeatures(): ServerSupportedFeatures? {
            return serverFeatures
        }

        @JvmStatic
        fun getNotificationIds(): ArrayList<Int> {
            return notificationIds
        }

        @JvmStatic
        fun getNotificationData(serialNumber: Int?): Serializable? {
            // Returns null both for an unknown serial number and for a stored null.
            return notificationData[serialNumber]
        }

        @JvmStatic
        fun getNotificationTimestamp(serialNumber: Int?): Long? {
            return notificationTimestamps[serialNumber]
        }

        @JvmStatic
        fun setNavigationSettings(settings: HashSet<NavigationItem>?) {
            // A null set resets to permitAll, not to an empty set of allowed items.
            navigationSettings = settings?.let {
                NavigationSettings(it)
            } ?: NavigationSettings.permitAll()
        }

        @JvmStatic
        fun getSessionId(): String? {
            // Locks the class object, the same monitor setSessionId uses, so a read sees the
            // latest write.
            synchronized(PcMonitorApp::class.java) {
                return sessionId
            }
        }

        @JvmStatic
        fun getNavigationSettings(): NavigationSettings {
            return navigationSettings
        }

        @JvmStatic
        fun setSessionId(sessionId: String?) {
            synchronized(PcMonitorApp::class.java) {
                PcMonitorApp.sessionId = sessionId
            }
        }

        @JvmStatic
        fun addNotificationId(id: Int) {
            notificationIds.add(id)
        }

        @JvmStatic
        fun setInitialised(set: Boolean) {
            initialised = set
        }

        /**
         * Delivers the message to the current handler, or keeps it until a handler is set.
         */
        @JvmStatic
        fun deliverMessage(msg: String?) {
            // With a handler set, its host is treated as a SystemDetailsFragment and the notes are
            // set on it directly.
            messageHandler?.let {
                val onHandler = (it as ActivityResultHandler).host as SystemDetailsFragment
                SystemDetailsFragment.setNotesOnDetails(onHandler, msg)
            } ?: run {
                // Without a handler only the latest message is kept; an earlier pending one is
                // overwritten.
                hasPendingMessage = true
                pendingMessage = msg
            }
        }

        /**
         * Sets the message handler and hands it any message that is still pending.
         */
        @JvmStatic
        fun setMessageHandler(handler: ActivityResultHandler?) {
            messageHandler = handler
            // A null handler clears the target but leaves any pending message for a later handler.
            if (hasPendingMessage && handler != null) {
                val onHandler = handler.host as SystemDetailsFragment
                SystemDetailsFragment.setNotesOnDetails(onHandler, pendingMessage)
                // Clearing both fields after delivery means a pending message is handed over only
                // once.
                hasPendingMessage = false
                pendingMessage = null
            }
        }

        @JvmStatic
        fun putAttribute(key: String, value: Any?) {
            attributes[key] = value
        }

        @JvmStatic
        fun getAttribute(key: String): Any? {
            return attributes[key]
        }

        /**
         * Get, and optionally remove, an attribute; returns it only if it is an instance of [instanceOf].
         */
        @JvmStatic
        fun takeAttribute(instanceOf: Class<*>, key: String, remove: Boolean): Any? {
            // The value is read before removal, so with remove true the entry is dropped even when
            // the type check below rejects it.
            val value = attributes[key]
            if (remove) {
                removeAttribute(key)
            }
            // isAssignableFrom accepts subclasses: asking for Number returns a stored Integer,
            // while a stored String gives null.
            return if (value != null && instanceOf.isAssignableFrom(value.javaClass)) {
                value
            } else {
                null
            }
        }

        @JvmStatic
        fun removeAttribute(key: String) {
            attributes.remove(key)
        }

        @JvmStatic
        fun setComputer(computer: RegisteredComputer?) {
            this.computer = computer
        }

        // The names under which the detail screens and the team pickers ask for the same state.
        @JvmStatic
        fun getCurrentComputer(): RegisteredComputer? = computer

        @JvmStatic
        fun getSelectedComputer(): RegisteredComputer? = computer

        @JvmStatic
        fun n(): RegisteredComputer? = computer

        @JvmStatic
        fun setCurrentSystem(computer: RegisteredComputer?) = setComputer(computer)

        @JvmStatic
        fun getAvailableTeams(): List<Team> = teams

        private val appState = AppState()

        @JvmStatic
        fun getAppState(): AppState = appState

        @JvmStatic
        fun getTeams(): List<Team> {
            return teams
        }

        @JvmStatic
        fun setTeams(teams: ArrayList<Team>?) {
            // Null becomes an empty list, so getTeams never returns null.
            this.teams = teams ?: ArrayList()
        }

        @JvmStatic
        fun setServerFeatures(features: ServerSupportedFeatures?) {
            serverFeatures = features
        }

        @JvmStatic
        fun getAnalytics(): JwtQueue {
            // Created on the first call and reused on later calls.
            val analytics = analytics ?: JwtQueue().also { analytics = it }
            return analytics
        }

        /**
         * Add one listener for one or more topics.
         *
         * Topics are OR'd. Topics notified before any listener was registered are delivered now.
         */
        @JvmStatic
        fun addListener(listener: TopicListener?, vararg topic: String) {
            // A null listener or an empty topic list registers nothing.
            if (listener == null || topic.isEmpty()) {
                return
            }
            // Listeners are keyed by hashCode, so a later listener with an equal hashCode replaces
            // the earlier one in listenersById.
            val id = listener.hashCode()
            listenersById[id] = listener

            for (t in topic) {
                val listeners = topicListeners.getOrPut(t, ::HashSet)
                listeners.add(id)
                // A queued topic is delivered to this listener at once and then dequeued, so only
                // the first listener to subscribe receives it.
                if (t in pendingTopics) {
                    listener.onTopicNotified(t)
                    pendingTopics.remove(t)
                }
            }
        }

        @JvmStatic
        fun removeListener(listener: TopicListener?) {
            // Removes the id from the set of every topic; sets left empty stay in topicListeners.
            listener?.hashCode()?.let {
                listenersById.remove(it)
                topicListeners.forEach { (_, ids) -> ids.remove(it) }
            }
        }

        @JvmStatic
        fun notifyTopic(topic: String) {
            var matched = false
            val topics = topicListeners[topic]
            if (topics != null && topics.size > 0) {
                // Iterates over a copy, so a callback can add or remove listeners without
                // disturbing the loop.
                for (listener in topics.toList()) {
                    val l = listenersById[listener]
                    // Ids whose listener is gone are skipped and do not count as a match.
                    if (l != null) {
                        l.onTopicNotified(topic)
                        matched = true
                    }
                }
            }
            // If no listener received it, the topic is queued for addListener; a set holds it once
            // however often it is notified.
            if (!matched) {
                pendingTopics.add(topic)
            }
        }

        /**
         * Stores a navigation target to be picked up later by [consumePendingNavigationTarget].
         */
        @JvmStatic
        fun setPendingNavigationTarget(key: String?) {
            pendingNavigationTarget = key
        }

        /**
         * The opposite end of setPendingNavigationTarget.  Fetch (and clear) the stored key.
         */
        @JvmStatic
        fun consumePendingNavigationTarget(): String? {
            // Reading and clearing together means each stored target is returned at most once.
            val pending = pendingNavigationTarget
            pendingNavigationTarget = null
            return pending
        }

        @JvmStatic
        fun putNotificationData(serialNumber: Int?, data: Serializable?) {
            // Each put resets the timestamp to now; a second put for serial 7 replaces both its
            // data and its time.
            notificationData[serialNumber] = data
            val timestamp = System.currentTimeMillis()
            notificationTimestamps[serialNumber] = timestamp
        }

        @JvmStatic
        fun removeNotificationData(serialNumber: Int) {
            notificationData.remove(serialNumber)
        }

        @JvmStatic
        fun clearNotificationData() {
            // Clears the data and the timestamps together, so no time remains for a removed entry.
            notificationData.clear()
            notificationTimestamps.clear()
        }
    }

    private var appComponent: AppComponent? = null

    /**
     * Builds the AppComponent on the first call and returns the same one until clearAppComponent
     * resets the field; the next call then builds a new one.
     */
    fun getAppComponent(): AppComponent {
        val component = appComponent
        val result = component ?: AppComponent().also {
            appComponent = it
        }
        return result
    }

    fun clearAppComponent() {
        appComponent = null
    }

    /**
     * Order matters: migration runs before SecureSettings is read, and InstanceManager is
     * initialised before Crashlytics asks it for the selected instance.
     */
    final override fun onCreate() {
        super.onCreate()

        val context: Context = applicationContext
        // A separate SecurePreferences stores the migration version, apart from the SecureSettings
        // read later.
        val localPreferences = SecurePreferences(context, null)
        val version = localPreferences.getInt("migration_version", 0)
        val targetVersion = 1

        // Runs one step for each version from the stored one plus one up to the target: with a
        // stored 0 and a target of 1, only step 1 runs, and the stored version then becomes 1, so
        // the step is skipped on later starts.
        if (version < targetVersion) {
            for (ver in version + 1..targetVersion) {
                when (ver) {
                    1 -> PreferencesMigration.migrate(context)
                }
            }
            localPreferences.edit().run {
                putInt("migration_version", 1)
                apply()
            }
        }

        preferences = SecureSettings.getInstance(applicationContext)

        InstanceManager.init(this)

        // Failures while setting up crash reporting are printed and do not stop start-up.
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("CUSTOM_SERVER", InstanceManager.getSelectedInstance().urlValue)
            crashlytics.setCustomKey("DEVICE_ID", ComputerMonitorClient.getDeviceId(this))
            crashlytics.setCrashlyticsCollectionEnabled(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Rebuilt on each process start, so the shared all-systems scope uses the strings of the
        // current locale.
        AllSystemsScope.allSystems = SystemScopeLite(
            -2,
            getString(R.string.all_systems),
            getString(R.string.all_systems_description)
        )

        // Notification setup runs after preferences and instances are ready.
        NotificationHelper.initialize(this)

        Intercom.registerForLaterInitialisation(this)
    }
}
