/*
 * Hides the soft keyboard on every touch of the bound view; false is returned so the view's own
 * touch handling still runs.
 */
package app.ui.callbacks

import android.view.MotionEvent
import android.view.View
import app.util3.ViewUtils
import com.prilatix.ui.activity.BaseUpdateWidgetActivity

class UpdateWidgetTouchListenerD(
    @JvmField val activity: BaseUpdateWidgetActivity,
) : View.OnTouchListener {

    override fun onTouch(
        v: View?,
        event: MotionEvent?,
    ): Boolean {
        ViewUtils.hideKeyboard(activity)

        return false
    }
}
