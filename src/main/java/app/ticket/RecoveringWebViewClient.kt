/*
 * WebView client that recovers from a crashed or killed renderer by detaching the affected WebView
 * from its parent and destroying it.
 */
package app.ticket

import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

class RecoveringWebViewClient : WebViewClient() {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Below API 26, returning false leaves the system's default handling in place.
        if (Build.VERSION.SDK_INT < 26) return false
        super.onRenderProcessGone(view, detail)

        if (view != null) {
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            view.destroy()
        }

        // Returning true tells the system the app handled the lost renderer, so the app process is
        // not killed.
        return true
    }

}
