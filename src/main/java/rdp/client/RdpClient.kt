/*
 * Wraps one native session, kept as a Long handle, and forwards lifecycle, settings and input
 * calls to static LibWelneNia functions. create() stores the handle and free() clears it. Most
 * input methods skip the native call when the handle is 0, but applySettings, setDataDirectory and
 * connect pass it on unchecked, so create() must run before them. Two inner listener classes,
 * registered in init, receive native connection and UI callbacks, turn them into typed payloads
 * and publish them through the dispatcher. Crashlytics breadcrumbs are logged along the way.
 */
package rdp.client

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import com.welnenia.android.domain.model.Monitor
import com.welnenia.freerdpcore.services.LibWelneNia
import com.google.firebase.crashlytics.FirebaseCrashlytics
import event.ConnectionEvent
import connection.RdpCallbacks
import payload.BitmapUpdate
import payload.ConnectionFailure
import payload.FrameInfo
import payload.MonitorIndexEvent
import payload.MonitorsEvent
import event.payload.PayloadPublisher

/**
 * JNI-backed WelneNia client implementation.
 */
class RdpClient(
    private val listener: RdpCallbacks,
    private val dispatcher: PayloadPublisher,
    private val context: Context,
) : RdpSession, RdpInput {

    /**
     * Zero means no native instance. create() sets it and free() resets it, and the guarded
     * methods below rely on that zero value to become no-ops.
     */
    private var handle: Long = 0

    /**
     * These listeners are registered through static LibWelneNia calls, not per handle, so native
     * callbacks reach this instance's dispatcher and listener.
     */
    init {
        LibWelneNia.setUiEventListener(UiEventCallbacks())
        LibWelneNia.setEventListener(ConnectionCallbacks())
    }

    override fun applySettings(settings: RdpSettings) {
        Log.i("RdpClient", "setupSettings")

        FirebaseCrashlytics.getInstance().log("RdpClient.setupSettings getCurrentVersion() 2")
        // The handle goes through without a zero check. serverPort is converted with toInt(),
        // which throws NumberFormatException for a non-numeric string. The last two arguments
        // describe the device, as in "brand model display (API 33)", plus the first entry of
        // SUPPORTED_ABIS.
        LibWelneNia.setupSettings(
            handle,
            settings.serverHostname,
            settings.serverPort.toInt(),
            settings.path,
            settings.useSsl,
            settings.agentId,
            settings.clientId,
            settings.sessionId,
            settings.accountName,
            settings.connectionsLimit,
            settings.totalConnectionsLimit,
            settings.isServer,
            settings.isMeasure,
            settings.isTransfer,
            settings.isReadOnly,
            settings.sourceServer,
            settings.screenWidth,
            settings.screenHeight,
            settings.colorDepth,
            settings.frameAcknowledge,
            settings.performanceFlags,
            settings.remoteFxCodec,
            settings.fastPathOutput,
            settings.largePointerFlag,
            settings.frameMarkerCommandEnabled,
            settings.compressionEnabled,
            settings.audioPlayback,
            settings.audioCapture,
            "${Build.BRAND} ${Build.MODEL} ${Build.DISPLAY} (API ${Build.VERSION.SDK_INT})",
            Build.SUPPORTED_ABIS[0],
        )
    }

    /**
     * The native call returns a message or null. Only a non-null message while enabling is
     * published as ENABLE_FIPS_FAILED. When disabling, any message is just returned to the caller.
     */
    override fun setFipsMode(enabled: Boolean): String? {
        val message = LibWelneNia.setFipsMode(enabled)
        Log.i("RdpClient", "setFipsMode=$enabled")
        if (enabled && message != null) {
            dispatcher.publish(ConnectionEvent.ENABLE_FIPS_FAILED, message)
        }
        return message
    }

    override fun create() {
        // The native constructor's result is converted to Long and kept for every later call on
        // this session.
        handle = LibWelneNia.welneniaNew(context).toLong()
    }

    override fun switchMonitor(index: Int, monitors: Array<Monitor>) {
        if (handle != 0L) {
            // monitors[index] throws if the index is outside the array. This can only happen when
            // a session exists, since the check above comes first.
            val monitor = monitors[index]
            LibWelneNia.sendMonitorSwitch(handle, index, monitor.width, monitor.height)
        }
    }

    override fun setDataDirectory(directory: String) {
        LibWelneNia.setDataDirectory(handle, directory)
    }

    override fun connect() {
        LibWelneNia.connect(handle)
    }

    override fun blockUserInput(block: Boolean) {
        if (handle != 0L) {
            LibWelneNia.blockUserInput(handle, block)
        }
    }

    override fun disconnect() {
        if (handle != 0L) {
            LibWelneNia.disconnect(handle)
        }
    }

    /**
     * The handle is freed without a zero check, then zeroed so the guarded input calls stop
     * reaching native code.
     */
    override fun free() {
        LibWelneNia.freeInstance(handle)
        handle = 0
    }

    override fun getPwdVersion(): Int = LibWelneNia.getPwdVersion()

    override fun sendUnicodeKey(key: Int) {
        if (handle != 0L) {
            // Only a press (true) is sent, so each call produces one key-down event for the code
            // point.
            LibWelneNia.sendUnicodeKeyEvent(handle, key, true)
        }
    }

    override fun updateGraphics(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int) {
        FirebaseCrashlytics.getInstance().log("updateGraphics")
        // Updates with a negative x or y are dropped. Width and height are passed on unchecked.
        if (handle != 0L && x >= 0 && y >= 0) {
            LibWelneNia.updateGraphics(handle, bitmap, x, y, width, height)
        }
    }

    override fun sendCursorEvent(x: Int, y: Int, flags: Int) {
        if (handle != 0L) {
            LibWelneNia.sendCursorEvent(handle, x, y, flags)
        }
    }

    override fun sendCadEvent() {
        if (handle != 0L) {
            LibWelneNia.sendCadEvent(handle)
        }
    }

    override fun sendKeyEvent(keyCode: Int, pressed: Boolean) {
        if (handle != 0L) {
            LibWelneNia.sendKeyEvent(handle, keyCode, pressed)
        }
    }

    override fun switchWallpapers(enabled: Boolean) {
        if (handle != 0L) {
            LibWelneNia.switchWallpapers(handle, enabled)
        }
    }

    /**
     * Each callback logs a breadcrumb and publishes an event. The one exception is
     * onDisconnecting, which calls the listener directly and skips the dispatcher.
     */
    inner class ConnectionCallbacks : LibWelneNia.MessageListener {
        override fun onConnectionFailure(message: String) {
            FirebaseCrashlytics.getInstance().log("ConnectionCallbacks OnConnectionFailure")
            dispatcher.publish(ConnectionEvent.CONNECTION_FAILURE, ConnectionFailure(message))
        }

        override fun onConnectionSuccess() {
            FirebaseCrashlytics.getInstance().log("ConnectionCallbacks OnConnectionSuccess")
            dispatcher.publish(ConnectionEvent.CONNECTION_SUCCESS, null)
        }

        override fun onDisconnected(reason: Long) {
            // The native reason code is published as a raw Long, with no payload wrapper.
            dispatcher.publish(ConnectionEvent.DISCONNECTED, reason)
            FirebaseCrashlytics.getInstance().log("ConnectionCallbacks OnDisconnected")
        }

        override fun onDisconnecting() {
            listener.onDisconnecting()
            FirebaseCrashlytics.getInstance().log("ConnectionCallbacks OnDisconnecting")
        }

        /**
         * Indexes 0, 2, 4… each start a pair. For example, [1920, 1080, 1280, 720] builds
         * Monitor(1920, 1080) and Monitor(1280, 720).
         */
        override fun onMonitorsUpdate(rawMonitorData: IntArray) {
            FirebaseCrashlytics.getInstance().log("ConnectionCallbacks OnMonitorsUpdate")
            // Monitor data arrives as flat pairs of values, one pair per monitor.
            dispatcher.publish(
                ConnectionEvent.MONITORS_UPDATED,
                MonitorsEvent(
                    (0 until rawMonitorData.size step 2).map { index ->
                        Monitor(rawMonitorData[index], rawMonitorData[index + 1])
                    }.toTypedArray(),
                ),
            )
        }
    }

    /**
     * UI callbacks from native rendering are turned into frame and resize payloads for the
     * dispatcher.
     */
    inner class UiEventCallbacks : LibWelneNia.UIEventListener {
        override fun onGraphicsUpdate(x: Int, y: Int, width: Int, height: Int) {
            Log.d("UIEventsCallbacks", "OnGraphicsUpdate: x=$x, y=$y, w=$width, h=$height")
            FirebaseCrashlytics.getInstance().log("UIEventsCallbacks OnGraphicsUpdate")
            // FrameInfo takes width and height first and x and y after, which is the reverse of
            // the callback's parameter order.
            dispatcher.publish(ConnectionEvent.GRAPHICS_UPDATE, FrameInfo(width, height, x, y))
        }

        override fun onGraphicsResize(width: Int, height: Int, bpp: Int) {
            Log.d("UIEventsCallbacks", "OnGraphicsResize: w=$width, h=$height, bpp=$bpp")
            FirebaseCrashlytics.getInstance().log("UIEventsCallbacks OnGraphicsResize")
            // Width and height fill both pairs of BitmapUpdate fields. A 1280×720 resize at 32 bpp
            // becomes BitmapUpdate(1280, 720, 1280, 720, 32).
            dispatcher.publish(ConnectionEvent.GRAPHICS_RESIZE, BitmapUpdate(width, height, width, height, bpp))
        }

        override fun onSettingsChanged(width: Int, height: Int, bpp: Int) {
            Log.d("UIEventsCallbacks", "OnSettingsChanged: w=$width, h=$height, bpp=$bpp")
            FirebaseCrashlytics.getInstance().log("UIEventsCallbacks onMonitorSwitched")
            // Unlike a resize, the second pair of BitmapUpdate fields is set to 0, 0 here.
            dispatcher.publish(
                event = ConnectionEvent.SETTINGS_CHANGED,
                data = BitmapUpdate(width, height, 0, 0, bpp),
            )
        }

        override fun onMonitorSwitched(monitor: Int) {
            Log.d("UIEventsCallbacks", "onMonitorSwitched: id=$monitor")
            FirebaseCrashlytics.getInstance().log("UIEventsCallbacks onMonitorSwitched")
            // The native monitor index is wrapped in MonitorIndexEvent, so subscribers get a typed
            // payload.
            dispatcher.publish(
                event = ConnectionEvent.MONITOR_SWITCHED,
                data = MonitorIndexEvent(monitor),
            )
        }
    }
}
