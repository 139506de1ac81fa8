package app.view.size

import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.w_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** A [PreDrawListener] that waits for the [view]
 * to be laid out before resuming [continuation]. */
internal class PreDrawListener<T : View>(
    val view: ViewSizeResolver<T>,
    val observer: ViewTreeObserver,
    val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Resuming a continuation twice throws IllegalStateException, so only the first known size is
     * delivered.
     */
    private var resumed = false

    override fun onPreDraw(): Boolean {
        // A null result means the view is not laid out yet; keep waiting.
        w_2.b(view)?.let { size ->
            // Once the size is known, remove this listener.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                view.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            // Resume if we haven't already.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        // Returning true lets every draw proceed, even while the size is still unknown.
        return true
    }
}
