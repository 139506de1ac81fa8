/*
 * Declares the color and icon-appearance operations that a system bar controller implements.
 */
package ui.systembars

import androidx.compose.ui.graphics.Color

@qm.e_2
interface SystemBarsStyle {
    fun setNavigationBarColor(color: Color, transformColorForLightContent: (Color) -> Color)

    fun setStatusBarColor(
        color: Color,
        lightContent: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    fun setLightStatusBars(lightContent: Boolean)
}
