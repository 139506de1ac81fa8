package app.view.size

import android.content.Context
import kotlin.math.max

/** A [SizeResolver] that uses the larger display dimension of the [context] for both width and height. */
data class ContextSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun getSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The larger side is used for both axes, e.g. a 1080x2340 display gives Size(2340, 2340).
        val maxSize = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val px = Dimension.Px(maxSize)
        return Size(px, px)
    }
}
