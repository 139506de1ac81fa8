package app.theme

import androidx.annotation.ColorInt

object ColorUtils {
    /** Whether the color is light (luminance over one half); 0 counts as dark. */
    @JvmStatic
    fun isLightColor(@ColorInt color: Int): Boolean =
        color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5
}
