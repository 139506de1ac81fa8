package app.systems

import app.di.Result
import com.prilatix.preferences.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SystemsViewModel.deleteSystemAction(systemId: String) {
    val result = withContext(Dispatchers.IO) {
        DeleteSystemLambda(repository, systemId)()
    }

    // A success emits a refresh event carrying the returned data; a failure emits false.
    if (result is Result.Success) {
        refreshTrigger.emit(Event(result.data == true))
    } else {
        refreshTrigger.emit(Event(false))
    }
}
