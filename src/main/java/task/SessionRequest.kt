package task

import com.welnenia.android.domain.exception.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Polls a step until stopped: every result reaches the listener (onEvent for a value, onFailure
 * for a failure), and the next run follows a second after the last one ended.
 */
class SessionRequest<T>(private val loop: RdpEventLoop<out T>) {

    interface ResultListener<in T> {
        fun onFailure(failure: Failure)
        fun onEvent(result: T)
    }

    private var listener: ResultListener<T>? = null
    private var job: Job? = null

    fun setListener(listener: ResultListener<T>?) {
        this.listener = listener
    }

    fun start() {
        stop()
        job = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                val result = withContext(Dispatchers.IO) { loop.run() }
                result.fold({ listener?.onFailure(it) }, { listener?.onEvent(it) })
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    private companion object {
        const val POLL_INTERVAL_MS = 1000L
    }
}
