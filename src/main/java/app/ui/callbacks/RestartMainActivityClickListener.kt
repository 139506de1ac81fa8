/*
 * A click returns to the main monitor activity, clearing any activities stacked above an existing
 * instance, then closes the news web view activity.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.prilatix.ui.activity.NewsWebViewActivity
import com.prilatix.ui.activity.PcMonitorActivity

class RestartMainActivityClickListener(
    @JvmField val activity: NewsWebViewActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, PcMonitorActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}
