/*
 * Prepares the RdpInit setup and native code: initDi passes connection details from a
 * ComputerMonitorClient and the selected instance to RdpInit, and initJni loads the
 * welnenia-android library.
 */
package com.prilatix.data.types.rd

import android.content.Context
import com.prilatix.NativeBridge
import com.prilatix.preferences.InstanceManager
import rdp.RdpInit
import app.remote.ComputerMonitorClient

class AppModuleRepository(
    private val context: Context,
    private val rdpInit: RdpInit,
) {

    /**
     * Empty body: nothing is released here.
     */
    fun clearDi() {
    }

    fun initDi() {
        val monitorClient = ComputerMonitorClient(context)

        val settings = InstanceManager.getSelectedInstance()
        // FIPS mode needs both the instance setting and NativeBridge.isFipsEnabled(). The same
        // flag goes to RdpInit and to HttpTransportFactoryImpl, so the transport choice matches.
        val isFipsMode = settings.isEnableFipsCompliance && NativeBridge.isFipsEnabled()

        // The arguments are positional, and the two usernames come from different sources: the
        // monitor client and the instance's k1UiUsername.
        rdpInit.initialize(
            monitorClient.url,
            ComputerMonitorClient.getApplicationIdentifier(),
            monitorClient.deviceIdentifier,
            monitorClient.username,
            settings.k1UiUsername,
            monitorClient.password,
            isFipsMode,
            HttpTransportFactoryImpl(isFipsMode)
        )
    }

    /**
     * Returns null once welnenia-android is loaded, or the UnsatisfiedLinkError so the caller can
     * react instead of crashing.
     */
    fun initJni(): Throwable? {
        return try {
            System.loadLibrary("welnenia-android")
            null
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            e
        }
    }
}
