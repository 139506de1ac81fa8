// Stand-in of the native remote-desktop engine's Java side (the WelneNia library and its JNI
// part are not served by any registry and can't run here): only the members that rdp.client.
// RdpClient calls. It keeps no session; connecting reports to the event listener that the engine
// is not available, and everything else does nothing.
package com.welnenia.freerdpcore.services

import android.content.Context
import android.graphics.Bitmap

object LibWelneNia {
    /** The connection events of a session. */
    interface MessageListener {
        fun onConnectionFailure(message: String)
        fun onConnectionSuccess()
        fun onDisconnected(reason: Long)
        fun onDisconnecting()
        fun onMonitorsUpdate(rawMonitorData: IntArray)
    }

    /** The screen events of a session. */
    interface UIEventListener {
        fun onGraphicsUpdate(x: Int, y: Int, width: Int, height: Int)
        fun onGraphicsResize(width: Int, height: Int, bpp: Int)
        fun onSettingsChanged(width: Int, height: Int, bpp: Int)
        fun onMonitorSwitched(monitor: Int)
    }

    private var eventListener: MessageListener? = null
    private var uiEventListener: UIEventListener? = null
    private var instances = 0

    @JvmStatic
    fun setEventListener(listener: MessageListener) {
        eventListener = listener
    }

    @JvmStatic
    fun setUiEventListener(listener: UIEventListener) {
        uiEventListener = listener
    }

    @JvmStatic
    fun welneniaNew(context: Context): Int = ++instances

    @JvmStatic
    fun freeInstance(handle: Long) {
    }

    @JvmStatic
    fun getPwdVersion(): Int = 0

    /** No FIPS module to enable: null, no error. */
    @JvmStatic
    fun setFipsMode(enabled: Boolean): String? = null

    @JvmStatic
    fun setupSettings(
        handle: Long, hostname: String, port: Int, path: String, useSsl: Boolean, agentId: String,
        clientId: String, sessionId: String, accountName: String?, connectionsLimit: Int,
        totalConnectionsLimit: Int, flag1: Boolean, flag2: Boolean, flag3: Boolean, readOnly: Boolean,
        sourceServer: String, width: Int, height: Int, colorDepth: Int, frameAcknowledge: Int,
        performanceFlags: Int, flag4: Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean,
        flag8: Boolean, flag9: Boolean, flag10: Boolean, device: String, abi: String,
    ) {
    }

    @JvmStatic
    fun setDataDirectory(handle: Long, directory: String) {
    }

    @JvmStatic
    fun connect(handle: Long): Boolean {
        eventListener?.onConnectionFailure("The remote-desktop engine is not available in this build.")
        return false
    }

    @JvmStatic
    fun disconnect(handle: Long): Boolean = true

    @JvmStatic
    fun blockUserInput(handle: Long, block: Boolean) {
    }

    @JvmStatic
    fun sendMonitorSwitch(handle: Long, index: Int, width: Int, height: Int) {
    }

    @JvmStatic
    fun sendUnicodeKeyEvent(handle: Long, key: Int, pressed: Boolean) {
    }

    @JvmStatic
    fun updateGraphics(handle: Long, bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Boolean = false

    @JvmStatic
    fun sendCursorEvent(handle: Long, x: Int, y: Int, flags: Int) {
    }

    @JvmStatic
    fun sendCadEvent(handle: Long) {
    }

    @JvmStatic
    fun sendKeyEvent(handle: Long, keyCode: Int, pressed: Boolean) {
    }

    @JvmStatic
    fun switchWallpapers(handle: Long, enabled: Boolean) {
    }
}
