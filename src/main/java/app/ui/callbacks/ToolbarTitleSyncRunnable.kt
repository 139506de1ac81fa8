/*
 * Copies the activity's title onto the toolbar, read when run rather than when constructed.
 */
package app.ui.callbacks

import androidx.appcompat.widget.Toolbar
import com.prilatix.ui.activity.LorsaRioWebViewActivity

class ToolbarTitleSyncRunnable(
    @JvmField val toolbar: Toolbar,
    @JvmField val activity: LorsaRioWebViewActivity,
) : Runnable {

    override fun run() {
        toolbar.title = activity.title
    }
}
