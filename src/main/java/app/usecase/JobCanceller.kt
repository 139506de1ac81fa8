package app.usecase

import app.result.Outcome
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A use case: its work ([execute], or [load] in some) runs on a worker thread and its result
 * comes back on the main thread. Starting it again cancels the run before, so only the last
 * answer arrives.
 */
abstract class JobCanceller<T> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null

    @Suppress("UNCHECKED_CAST")
    open fun execute(): ApiResult<T> = load() as ApiResult<T>

    open fun load(): Any = throw UnsupportedOperationException("${javaClass.name} has no work")

    /** The failure that an exception of the work stands for. */
    open suspend fun handleError(ex: Exception): ApiResult.Failure = mapError(ex)

    open suspend fun mapError(e: Exception): ApiResult.Failure = UseCaseFailure.of(Outcome.Failure)

    fun execute(callback: (ApiResult<T>) -> Unit) {
        job?.cancel()
        job = scope.launch {
            val result: ApiResult<T> = try {
                withContext(Dispatchers.IO) { execute() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e)
            }
            callback(result)
        }
    }

    fun enqueue(callback: (ApiResult<T>) -> Unit) = execute(callback)

    fun load(callback: (ApiResult<T>) -> Unit) = execute(callback)

    /** Drops the run in progress; its result never arrives. */
    fun reset() {
        job?.cancel()
        job = null
    }
}
