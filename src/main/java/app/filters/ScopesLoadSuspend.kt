/*
 * Loads system scopes through a fresh ComputerMonitorClient and wraps them in a Result.
 */
package app.filters

import app.di.Result
import app.remote.ComputerMonitorClient
import com.prilatix.R
import kotlinx.coroutines.CoroutineScope

internal class ScopesLoadSuspend(private val repository: FiltersRepository) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any = try {
        val client = ComputerMonitorClient(repository.context)
        val result = client.systemScopes
        // The client records failures in lastException instead of throwing, so that field is
        // checked after reading systemScopes. Thrown exceptions are caught below as well. Both
        // error paths fall back to the unknown_error string when no message is available.
        if (client.lastException == null) {
            Result.Success(result.scopes)
        } else {
            Result.Error(
                client.lastException?.message
                    ?: repository.context.getString(R.string.unknown_error),
                2
            )
        }
    } catch (ex: Exception) {
        Result.Error(
            ex.localizedMessage
                ?: repository.context.getString(R.string.unknown_error),
            2
        )
    }
}
