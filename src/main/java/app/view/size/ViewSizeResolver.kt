package app.view.size

import android.view.View
import androidx.activity.w_2
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [SizeResolver] that wraps a [View]. Returns the size of the [View] once it has been laid out. */
class ViewSizeResolver<T : View>(
    override val view: T
) : ViewResolver<T> {

    override suspend fun getSize(): Size {
        // Always get the current size of the view if it's laid out.
        w_2.b(this)?.let { return it }

        // Suspend until the view's size can be calculated.
        return suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver
            // The listener resumes the continuation once a pre-draw pass reports a size.
            val listener = PreDrawListener(this, observer, continuation)
            observer.addOnPreDrawListener(listener)

            // Removing the listener on cancellation stops it from resuming a cancelled
            // continuation.
            continuation.invokeOnCancellation(
                PreDrawRemover(this, observer, listener)
            )
        }
    }

    /**
     * Equality depends only on the wrapped view.
     */
    override fun equals(other: Any?) = this === other || other is ViewSizeResolver<*> && view == other.view

    // 1231 == true.hashCode()
    override fun hashCode() = 31 * view.hashCode() + 1231
}
