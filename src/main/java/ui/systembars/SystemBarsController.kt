/*
 * Sets status and navigation bar colors and icon appearance on a window through an insets
 * controller built from the view and window. With no window, no controller is made and every call
 * does nothing. Each color setter picks the icon style first, then uses that style to decide
 * whether the color is used as given or passed through a transform.
 */
package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsController(
    private val view: View,
    private val window: Window?
) : SystemBarsStyle {

    private val insetsController: WindowInsetsControllerCompat? = if (window != null) {
        WindowInsetsControllerCompat(view, window)
    } else {
        null
    }

    override fun setNavigationBarColor(
        color: Color,
        transformColorForLightContent: (Color) -> Color
    ) {
        @Suppress("DEPRECATION")
        insetsController?.isAppearanceLightNavigationBars = color.luminance() > 0.5f

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above, the system is asked to keep the navigation bar legible against
            // its background.
            window?.isNavigationBarContrastEnforced = true
        }

        window?.navigationBarColor = when {
            insetsController?.isAppearanceLightNavigationBars == true -> {
                color
            }
            else -> {
                transformColorForLightContent(color)
            }
        }.toArgb()
    }

    override fun setStatusBarColor(
        color: Color,
        lightContent: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // The supplied transform is used only when light content is requested; otherwise the color
        // passes through unchanged.
        val statusBarTransform: (Color) -> Color = if (lightContent) transformColorForLightContent else { it -> it }

        setLightStatusBars(lightContent)

        window?.statusBarColor = when {
            insetsController?.isAppearanceLightStatusBars == true -> {
                color
            }
            else -> {
                statusBarTransform(color)
            }
        }.toArgb()
    }

    override fun setLightStatusBars(lightContent: Boolean) {
        insetsController?.isAppearanceLightStatusBars = lightContent
    }
}
