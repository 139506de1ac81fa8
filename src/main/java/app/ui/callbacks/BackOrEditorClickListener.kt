package app.ui.callbacks

import android.view.KeyEvent
import android.view.View
import com.prilatix.mvvm.features.ticket.RichEditorPanel
import com.prilatix.ui.activity.WebViewActivity

// Mode 0 goes back in the web view; any other mode acts on the rich editor panel.
class BackOrEditorClickListener(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 needs a WebViewActivity target and other modes a RichEditorPanel, or the cast
        // throws.
        when (mode) {
            0 -> {
                val activity = target as WebViewActivity
                activity.onBackPressed()
            }
            else -> {
                val richEditorPanel = target as RichEditorPanel
                RichEditorPanel.toggleSuperscript(richEditorPanel)
            }
        }
    }
}
