package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Follows the soft keyboard of an activity: its height is what the window's visible area loses at
 * the bottom against height (the full height, set by the owner), and the listener hears when it
 * opens or closes.
 */
class ChatHelper(private val activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {
    var height = 0
    private var keyboardHeight = 0
    private var listener: KeyboardVisibilityListener? = null
    private var rootView: View? = null

    fun setListener(listener: KeyboardVisibilityListener?) {
        this.listener = listener
    }

    fun getKeyboardHeight() = keyboardHeight

    /** Starts following the layout of the activity's window. */
    fun start() {
        val view = activity?.window?.decorView ?: return
        rootView = view
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun release() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        rootView = null
    }

    fun hide() {
        val view = rootView ?: return
        val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onGlobalLayout() {
        val view = rootView ?: return
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val covered = (height - visible.bottom).coerceAtLeast(0)
        if (covered == keyboardHeight) return
        val wasVisible = keyboardHeight > 0
        keyboardHeight = covered
        if (wasVisible != covered > 0) {
            listener?.onKeyboardVisibilityChanged(covered > 0)
        }
    }
}
