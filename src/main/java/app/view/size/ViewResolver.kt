package app.view.size

import android.view.View

/** A [SizeResolver] that wraps a [View]. Returns the size of the [View] once it has been laid out. */
interface ViewResolver<T : View> : SizeResolver {
    /**
     * The view being measured; ViewSizeResolver's equality depends only on it.
     */
    val view: T
}
