package task

import app.flow.toWrapper
import com.welnenia.android.domain.exception.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One step of a remote-desktop session (a server request or a call into the engine): execute()
 * does the work off the main thread, and its result reaches the callback on the main thread.
 */
abstract class RdpEventLoop<T> {
    private var job: Job? = null

    abstract fun execute(): RdpEventHandler<T>

    /**
     * An exception thrown by the work becomes a Failure.Unknown; after cancel() the callback is
     * not called.
     */
    fun execute(onResult: (RdpEventHandler<T>) -> Unit) {
        job = GlobalScope.launch(Dispatchers.Main) {
            onResult(withContext(Dispatchers.IO) { run() })
        }
    }

    /** execute(), with an exception turned into a Failure.Unknown. */
    fun run(): RdpEventHandler<T> = try {
        execute()
    } catch (e: Exception) {
        Failure.Unknown(e).toWrapper()
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    companion object {
        /** Runs the step for its effect alone, as the connection, whose events come separately. */
        @JvmStatic
        fun start(loop: RdpEventLoop<*>) {
            loop.execute { }
        }
    }
}
