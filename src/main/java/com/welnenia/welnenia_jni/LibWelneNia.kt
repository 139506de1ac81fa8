/*
 * Kotlin side of a JNI bridge. The external functions are implemented in native code, and the
 * private On... methods are called from native code, each forwarding an event to eventListener or
 * uiEventListener. A session's Long handle comes from welneniaNew; it is passed as the first
 * argument of the session calls and arrives as arg0 in every callback. Both listeners are
 * lateinit, so they must be assigned before native code fires a callback that uses them. Otherwise
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.welnenia.welnenia_jni

import android.graphics.Bitmap
import android.util.Log

object LibWelneNia {
    /**
     * Connection lifecycle callbacks go to eventListener; settings, graphics, server message and
     * monitor callbacks go to uiEventListener.
     */
    lateinit var eventListener: MessageListener
    lateinit var uiEventListener: UIEventListener

    @JvmStatic
    external fun getVersion(): Int

    @JvmStatic
    external fun welneniaNew(): Long

    /**
     * The first argument is the handle returned by welneniaNew; the remaining values are matched by
     * position only, so their order must line up with the native side.
     */
    @JvmStatic
    external fun setupSettings(
        arg0: Long,
        arg1: String?,
        arg2: Int,
        arg3: String?,
        arg4: Boolean,
        arg5: String?,
        arg6: String?,
        arg7: String?,
        arg8: String?,
        arg9: Int,
        arg10: Int,
        arg11: Boolean,
        arg12: Boolean,
        arg13: Boolean,
        arg14: Boolean,
        arg15: String?,
        arg16: Int,
        arg17: Int,
        arg18: Int,
        arg19: Int,
        arg20: Int,
        arg21: Boolean,
        arg22: Boolean,
        arg23: Boolean,
        arg24: Boolean,
        arg25: Boolean,
        arg26: Boolean,
        arg27: Boolean,
        gatewayUsername: String?,
        gatewayPassword: String?,
    )

    @JvmStatic
    external fun welneniaFree(arg0: Long)

    @JvmStatic
    private fun OnConnectionSuccess(arg0: Long, intArray: IntArray) {
        Log.i("RDP_LOG", "OnConnectionSuccess Callback from native")
        // The IntArray is passed to the listener as is, without copying or checking its length.
        eventListener.onConnectionSuccess(intArray)
    }

    @JvmStatic
    private fun OnConnectionFailure(arg0: Long, arg1: String) {
        Log.i("RDP_LOG", "OnConnectionFailure Callback from native")
        eventListener.onConnectionFailure(arg1)
    }

    @JvmStatic
    private fun OnDisconnecting(arg0: Long) {
        eventListener.onDisconnecting()
    }

    @JvmStatic
    private fun OnDisconnected(arg0: Long, arg1: Boolean, arg2: String) {
        // The handle is dropped here; only the Boolean and the message reach the listener.
        eventListener.onDisconnected(arg1, arg2)
    }

    @JvmStatic
    private fun OnSettingsChanged(arg0: Long, arg1: Int, arg2: Int, arg3: Int) {
        uiEventListener.onSettingsChanged(arg1, arg2, arg3)
    }

    @JvmStatic
    private fun OnAuthenticate(arg0: Long, arg1: String?, arg2: String?, arg3: String?): Boolean {
        return false
    }

    @JvmStatic
    private fun OnRemoteClipboardChanged(arg0: Long, arg1: String?) {
    }

    @JvmStatic
    private fun OnVerifyCertificate(arg0: Long, arg1: String?, arg2: String?, arg3: String?): Boolean {
        return false
    }

    @JvmStatic
    private fun OnGraphicsUpdate(arg0: Long, arg1: Int, arg2: Int, arg3: Int, arg4: Int) {
        // The four ints are forwarded in the order native code supplies them. The Kotlin side does
        // no clipping or reordering.
        uiEventListener.onGraphicsUpdate(arg1, arg2, arg3, arg4)
    }

    @JvmStatic
    private fun OnGraphicsResize(arg0: Long, arg1: Int, arg2: Int, arg3: Int, arg4: Int, arg5: Int) {
        // Five ints are forwarded unchanged; only the handle is dropped.
        uiEventListener.onGraphicsResize(arg1, arg2, arg3, arg4, arg5)
    }

    @JvmStatic
    private fun OnServerMessage(arg0: Long, arg1: Boolean, arg2: String) {
        uiEventListener.onServerMessage(arg1, arg2)
    }

    @JvmStatic
    private fun OnMonitorSwitched(arg0: Long, monitorIndex: Int) {
        // Forwards the index from native code; the Kotlin side applies no range check.
        uiEventListener.onMonitorSwitched(monitorIndex)
    }

    @JvmStatic
    external fun updateGraphics(arg0: Long, arg1: Bitmap?, arg2: Int, arg3: Int, arg4: Int, arg5: Int, arg6: Int): Boolean

    @JvmStatic
    external fun connect(arg0: Long): Boolean

    @JvmStatic
    external fun disconnect(arg0: Long): Boolean

    @JvmStatic
    external fun cancelConnection(instance: Long)

    @JvmStatic
    external fun setDataDirectory(arg0: Long, arg1: String?)

    @JvmStatic
    external fun sendCursorEvent(arg0: Long, arg1: Int, arg2: Int, arg3: Int)

    @JvmStatic
    external fun sendCadEvent(instance: Long)

    @JvmStatic
    external fun sendKeyEvent(arg0: Long, arg1: Int, arg2: Boolean)

    @JvmStatic
    external fun sendUnicodekeyEvent(arg0: Long, arg1: Int)

    /**
     * Takes the same kind of Int index that OnMonitorSwitched reports back.
     */
    @JvmStatic
    external fun sendMonitorSwitch(arg0: Long, arg1: Int)

}
