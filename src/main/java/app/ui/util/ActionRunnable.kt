/*
 * Runnable that runs one of two deferred actions, chosen by type; target and payload are cast to
 * the types that action needs, so a mismatched pair throws ClassCastException when run.
 */
package app.ui.util

import android.content.Context
import com.prilatix.mvvm.core.ui.richeditor.RichEditor
import com.prilatix.mvvm.features.ticket.HtmlInputFragment
import android.view.inputmethod.InputMethodManager
import androidx.media3.exoplayer.video.h_2
import media.VideoInfo

class ActionRunnable(
    val target: Any,
    val type: Int,
    val payload: Any,
) : Runnable {

    override fun run() {
        when (type) {
            TYPE_VIDEO_EFFECT -> h_2.a_2.f(
                target as h_2.a_2,
                payload as VideoInfo
            )
            else -> {
                // Any type other than TYPE_VIDEO_EFFECT is handled as the rich-editor action: the
                // editor gets focus, then the soft keyboard is toggled through the fragment's
                // activity.
                val editor = target as RichEditor
                val htmlInputFragment = payload as HtmlInputFragment
                editor.focusEditor()
                val inputMethodManager =
                    htmlInputFragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(2, 0)
            }
        }
    }

    companion object {
        const val TYPE_VIDEO_EFFECT = 0
    }
}
