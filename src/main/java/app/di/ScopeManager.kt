package app.di

import android.content.Context
import android.util.Log
import com.prilatix.PcMonitorApp
import com.prilatix.preferences.InstanceManager
import cm.v0_2
import java.util.concurrent.ConcurrentHashMap

class ScopeManager(context: Context, private val koin: v0_2) {
    // One Koin scope per base URL
    private val scopes = ConcurrentHashMap<String, yp.a_2>()

    fun getOrCreateScope(): yp.a_2 {
        val isDebug = PcMonitorApp.isDebug;
        val baseUrl = InstanceManager.getSelectedInstance().baseUrl

        // An empty URL is rejected before the map is touched, so no scope is ever created for it.
        if (baseUrl.isEmpty()) {
            throw IllegalStateException("Cannot create scope: Invalid base URL found")
        }

        // computeIfAbsent makes concurrent callers for the same URL share one scope.
        return scopes.computeIfAbsent(baseUrl) { url ->
            Log.d("ScopeManager", "Creating new Koin scope for ID: $url")
            koin.b(url, urlScopeQualifier, null);
        }
    }

    fun closeAll() {
        scopes.values.forEach { if(!it.d()) {it.b()} }
        // Later calls then open new scopes and rebuild their scoped services.
        scopes.clear()
        Log.d("ScopeManager", "All active scopes closed.")
    }
}
