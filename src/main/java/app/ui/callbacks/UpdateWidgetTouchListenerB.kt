/*
 * Hides the soft keyboard whenever the bound view is touched; returning false leaves the event for
 * the view's own handling.
 */
package app.ui.callbacks

import android.view.MotionEvent
import android.view.View
import app.util3.ViewUtils
import com.prilatix.ui.activity.BaseUpdateWidgetActivity

class UpdateWidgetTouchListenerB(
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
