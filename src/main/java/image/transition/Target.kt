package image.transition

import android.graphics.drawable.Drawable
import image.target.ImageTarget

/**
 * A target that manages an underlying [Drawable] that can be animated.
 */
interface Target : ImageTarget {
    /**
     * May be null, and is passed as the starting drawable of a cross fade.
     */
    val drawable: Drawable?
}
