/*
 * Caches one Koin scope per selected instance's base URL, created lazily under urlScopeQualifier;
 * closeAll closes them and empties the cache.
 */
package app.di

import android.content.Context
import android.util.Log
import com.prilatix.preferences.InstanceManager
import org.koin.core.Koin
import org.koin.core.scope.Scope
import java.util.concurrent.ConcurrentHashMap

class ScopeManager(context: Context, private val koin: Koin) {
    // One Koin scope per base URL
    private val scopes = ConcurrentHashMap<String, Scope>()

    fun getOrCreateScope(): Scope {
        val baseUrl = InstanceManager.getSelectedInstance().baseUrl

        if (baseUrl.isEmpty()) {
            throw IllegalStateException("Cannot create scope: Invalid base URL found")
        }

        // ConcurrentHashMap.computeIfAbsent creates at most one scope per URL even under
        // concurrent calls; the URL becomes the scope id.
        return scopes.computeIfAbsent(baseUrl) { url ->
            Log.d("ScopeManager", "Creating new Koin scope for ID: $url")
            koin.createScope(url, urlScopeQualifier, null);
        }
    }

    fun closeAll() {
        scopes.values.forEach { if(!it.closed) {it.close()} }
        // After clearing, the next call creates a fresh scope.
        scopes.clear()
        Log.d("ScopeManager", "All active scopes closed.")
    }
}
