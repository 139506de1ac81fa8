/*
 * Every touch on the cursor layer goes first to a scale detector and then to a gesture detector,
 * and what they recognize becomes a call on the Listener given to setListener. Taps and long
 * presses become a press and release at the cursor's bitmap position, one-finger drags move the
 * cursor and send its new position, two-finger drags send wheel steps, and pinches call startZoom
 * on the ScreenView directly. The scaling flag is set when a pinch begins and cleared on up or
 * cancel; while it is set, drags leave the cursor alone. Each listener call goes through send,
 * which drops it when blocked is true or no listener is set.
 */
package touch

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.welnenia.android.presentation.view.ScreenView
import com.welnenia.android.presentation.view.TouchCursor

/**
 * Turns touches on the cursor layer into the remote mouse, like a touchpad: one finger moves the
 * cursor, a tap clicks at it, a long press right-clicks, two fingers scroll the wheel and a pinch
 * zooms the screen. A read-only session is blocked: nothing is sent, zoom still works. It is also
 * the screen's scroll callback, with the keyboard and the key bar as the bottom inset.
 */
class InputAttacher(
    private val screenView: ScreenView,
    private val cursor: TouchCursor,
    val blocked: Boolean,
) : View.OnTouchListener, ScreenView.ScrollCallback {

    interface Listener {
        fun sendLeftClick(x: Int, y: Int, down: Boolean)
        fun sendMouseMove(x: Int, y: Int)
        fun sendRightClick(x: Int, y: Int, down: Boolean)
        fun sendVerticalScroll(down: Boolean)
        fun onBack()
    }

    private var listener: Listener? = null
    private var keyboardHeight = 0
    private var bottomOffset = 0
    private var scaling = false

    private val gestures = GestureDetector(cursor.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val point = cursorInBitmap()
            // Down and up are sent back to back at one point, so the remote sees a whole click
            // with no movement between.
            send { it.sendLeftClick(point.x, point.y, true) }
            send { it.sendLeftClick(point.x, point.y, false) }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val point = cursorInBitmap()
            send { it.sendRightClick(point.x, point.y, true) }
            send { it.sendRightClick(point.x, point.y, false) }
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // While a pinch is running, finger movement belongs to the zoom and neither scrolls
            // nor moves the cursor.
            if (scaling) return true
            if (e2.pointerCount > 1) {
                // distanceY is the last position minus the current one, so fingers moving down
                // give a negative value and pass true. Each callback with any vertical movement
                // sends exactly one wheel step, whatever its size: -12 and -1 both send one step.
                if (distanceY != 0f) send { it.sendVerticalScroll(distanceY < 0) }
                return true
            }
            // Negated because the detector gives last minus current: dragging 5 px right gives
            // distanceX -5 and moves the cursor by +5. toInt truncates toward zero, so a callback
            // with less than one pixel of movement does not move the cursor.
            cursor.moveBy(-distanceX.toInt(), -distanceY.toInt())
            val point = cursorInBitmap()
            send { it.sendMouseMove(point.x, point.y) }
            return true
        }
    })

    private val scaleGestures = ScaleGestureDetector(cursor.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scaling = true
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val focus = Point(detector.focusX.toInt(), detector.focusY.toInt())
            // The focus is passed as both start and end point, which anchors the zoom at the spot
            // between the fingers; scaleFactor is the change since the previous scale event.
            screenView.startZoom(detector.scaleFactor, focus, focus)
            return true
        }
    })

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setKeyboardHeight(height: Int) {
        keyboardHeight = height
    }

    fun setBottomOffset(offset: Int) {
        bottomOffset = offset
    }

    /** Lays the screen out again for the current insets. */
    fun refresh() {
        screenView.requestLayout()
        screenView.invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The scale detector sees each event first, so scaling is already true when the gesture
        // detector reports a scroll for the same event.
        scaleGestures.onTouchEvent(event)
        gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // It is cleared only when the whole gesture ends, since onScaleEnd is not overridden,
            // so a finger left down after a pinch cannot start moving the cursor.
            scaling = false
        }
        return true
    }

    override fun onScroll(x: Int, y: Int) {
        screenView.pan(x, y)
    }

    override fun getTopInset() = 0

    /**
     * The keyboard and the extra offset both count as covered: a keyboard of 700 and an offset of
     * 120 give a bottom inset of 820.
     */
    override fun getBottomInset() = keyboardHeight + bottomOffset

    private fun cursorInBitmap(): Point {
        val position = cursor.getCursorPosition()
        // The cursor keeps view coordinates, while the listener always receives bitmap coordinates
        // converted by viewToBitmapPoint.
        return screenView.viewToBitmapPoint(position.x, position.y)
    }

    private fun send(action: (Listener) -> Unit) {
        if (!blocked) listener?.let(action)
    }
}
