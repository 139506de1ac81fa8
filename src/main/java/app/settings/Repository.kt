package app.settings

import android.content.Context
import app.event.EventSink
import app.remote.ComputerMonitorClient
import com.prilatix.data.types.KSoapUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.ksoap2.serialization.SoapObject

/**
 * The PSA sign-in of the selected instance: the server checks the credentials and answers a
 * token, which is kept in the app's preferences until the PSA access is removed.
 */
class Repository(private val context: Context, @Suppress("UNUSED_PARAMETER") eventSink: EventSink) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val authToken = MutableStateFlow(preferences.getString(KEY_TOKEN, null))

    fun observeAuthToken(): StateFlow<String?> = authToken

    fun getStoredToken(): String? = authToken.value

    /**
     * Signs in to the PSA with username and password; with nulls the server checks the sign-in
     * that the stored token stands for. Only a non-blank token counts as signed in.
     */
    fun checkCredentials(username: String?, password: String?): Boolean {
        val request = SoapObject(ComputerMonitorClient.NAMESPACE, "LoginPsa")
        if (username != null && password != null) {
            request.addProperty("PsaUsername", username)
            request.addProperty("PsaPassword", password)
        } else {
            request.addProperty("Token", getStoredToken())
        }
        val token = call(request) { KSoapUtil.getString(it, "Token") }
        saveToken(token)
        return !token.isNullOrBlank()
    }

    /** Removes the PSA access on the server; true once it and the stored token are gone. */
    fun shouldClear(): Boolean {
        val request = SoapObject(ComputerMonitorClient.NAMESPACE, "RemovePsaAccess")
        val removed = call(request) { KSoapUtil.getBoolean(it, "Removed") } == true
        if (removed) {
            saveToken(null)
        }
        return removed
    }

    private fun <T> call(request: SoapObject, read: (SoapObject) -> T): T? {
        val client = ComputerMonitorClient(context)
        val result = client.execute(request, object : ComputerMonitorClient.ResultParser {
            override fun accepts(result: Any?) = result is SoapObject
            override fun parse(result: Any?): Any? = read(result as SoapObject)
        })
        client.lastException?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    private fun saveToken(token: String?) {
        preferences.edit().putString(KEY_TOKEN, token).apply()
        authToken.value = token
    }

    private companion object {
        const val PREFERENCES = "psa_settings"
        const val KEY_TOKEN = "auth_token"
    }
}
