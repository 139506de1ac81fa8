package app.theme

import androidx.annotation.StyleRes
import com.prilatix.R

/** Light or dark, with the bottom sheet's theme for each. */
enum class ThemeMode(@StyleRes val themeRes: Int) {
    LIGHT(R.style.ColorSheetTheme_Light),
    DARK(R.style.ColorSheetTheme_Dark)
}
