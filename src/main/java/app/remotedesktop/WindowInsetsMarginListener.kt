/*
 * Keeps a view clear of window insets by adding their right and bottom sizes to fixed base
 * margins.
 */
package app.remotedesktop

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsMarginListener(val marginRight: Int, val marginBottom: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Type mask covering the system bars, display cutout and IME
        val types = insets.getInsets(655)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The margins are recomputed from the stored base values, not the current ones, so
        // repeated inset passes never add up. For example, marginRight 16 with a right inset of 48
        // gives 64.
        params.rightMargin = marginRight + types.right
        params.bottomMargin = marginBottom + types.bottom
        view.layoutParams = params
        // The insets are returned unconsumed, so they still reach other handlers.
        return insets
    }
}
