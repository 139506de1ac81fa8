package app.view.size

import android.view.View
import android.view.ViewTreeObserver

/** Removes [listener] from the view tree observer when the continuation is cancelled. */
internal class PreDrawRemover<T : View>(
    val view: ViewSizeResolver<T>,
    val observer: ViewTreeObserver,
    val listener: PreDrawListener<T>
) : (Throwable?) -> Unit {

    /**
     * A dead observer throws on removal, so the view's current observer is used instead.
     */
    override fun invoke(throwable: Throwable?) {
        // If the observer is alive, we can simply remove the listener from it.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            // Otherwise, we need to get a new view tree observer from the view.
            view.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
