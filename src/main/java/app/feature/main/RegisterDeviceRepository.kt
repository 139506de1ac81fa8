/*
 * Registers the device with the remote server on the IO dispatcher and, on success, syncs the
 * custom logo into the instance settings. A false registration becomes an Error, and so does any
 * thrown exception, each carrying a message. Logo problems never fail the call.
 */
package app.feature.main

import android.content.Context
import android.util.Log
import app.di.Result
import app.remote.ComputerMonitorClient
import app.util3.ResourceUtils
import com.prilatix.R
import com.prilatix.preferences.InstanceSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterDeviceRepository(private val context: Context) {

    /**
     * Both the registration call and the logo fetch run inside withContext(Dispatchers.IO), so
     * callers may invoke this from the main thread.
     */
    suspend fun registerMobileDevice(preferences: InstanceSettings, deviceKey: String?): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            Log.d("RegisterDevice", "registerMobileDevice for " + preferences.urlValue)
            val response = ComputerMonitorClient(context, preferences).registerDevice(deviceKey, ResourceUtils.getLocale(context))

            if (response) {
                val client = ComputerMonitorClient(context, preferences)
                val logo = client.getLogoUpdates(preferences.customLogoVersion)
                // A second client does the logo fetch; the fetch counts as a success only if
                // lastException is null and a logo came back.
                val logoResponseSuccess = client.lastException == null
                if (logoResponseSuccess && logo != null) {
                    // Settings are written only when the server's version differs from the stored
                    // one.
                    if (logo.version != preferences.customLogoVersion)
                        preferences.setCustomLogo(logo.version, logo.customLogo)
                    Result.Success(Unit)
                } else {
                    // On logo failure, the stored logo resets to version 0; registration still
                    // succeeded, so success is returned.
                    preferences.setCustomLogo(0, null)
                    Result.Success(Unit)
                }
            } else {
                Result.Error(context.getString(R.string.unknown_error))
            }
        } catch (ex: Exception) {
            // Falls back to the generic unknown-error string when the exception has no localized
            // message.
            val message = ex.localizedMessage ?: context.getString(R.string.unknown_error)
            Result.Error(message)
        }
    }

}
