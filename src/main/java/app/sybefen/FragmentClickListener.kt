package app.sybefen

import android.view.View
import androidx.fragment.app.Fragment

class FragmentClickListener(
    private val fragment: Fragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Only action 0 does anything, and it needs a SybeFenFragment or the cast throws.
            0 -> (fragment as SybeFenFragment).cancelAndFinish()
        }
    }
}
