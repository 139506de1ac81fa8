/*
 * A click on the bound view runs the held activity's back-press handling.
 */
package app.ui.callbacks

import android.view.View
import com.prilatix.ui.activity.LorsaRioWebViewActivity

class BackButtonClickListener(
    @JvmField val activity: LorsaRioWebViewActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
