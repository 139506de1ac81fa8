/*
 * Draws a cursor image whose placement is held entirely in cursorMatrix, which the MATRIX scale
 * type applies. moveBy adds translations, resetPosition clears them, and getCursorPosition maps
 * the drawable's top-left corner through the matrix to report where the cursor is. A released back
 * key is also passed to the registered listener before normal dispatch.
 */
package com.welnenia.android.presentation.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.remotedesktop.RemoteDesktopFragment

class TouchCursor : AppCompatImageView {
    private val cursorMatrix = Matrix()
    private var cursorBounds: RectF
    private var keyListener: RemoteDesktopFragment? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        scaleType = ImageView.ScaleType.MATRIX
        imageMatrix = cursorMatrix
        // Bounds start at the origin with the drawable's intrinsic size, and only their left and
        // top are read.
        cursorBounds = RectF(0.0f, 0.0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    }

    fun getCursorPosition(): Point {
        val points = floatArrayOf(cursorBounds.left, cursorBounds.top)
        cursorMatrix.mapPoints(points)
        return Point(points[0].toInt(), points[1].toInt())
    }

    fun moveBy(x: Int, y: Int) {
        cursorMatrix.postTranslate(x.toFloat(), y.toFloat())
        // Reassigning imageMatrix after changing the matrix makes the ImageView apply the new
        // translation.
        imageMatrix = cursorMatrix
    }

    // Intercepts the back key so that the listener can handle it.
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            keyListener?.onBack()
        }
        return super.dispatchKeyEventPreIme(event)
    }

    fun resetPosition() {
        cursorMatrix.setTranslate(0f, 0f)
        imageMatrix = cursorMatrix
    }

    fun setBackKeyListener(keyListener: RemoteDesktopFragment?) {
        this.keyListener = keyListener
    }
}
