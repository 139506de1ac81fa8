package com.welnenia.android.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import logging.DisplayUtils
import zoom.PinchZoomState
import java.util.Stack
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the bitmap through baseMatrix (fit to the parent) and then zoomMatrix (zoom and scroll).
 * Zoom is deferred: startZoom queues a PinchZoomState, onMeasure clamps the new scale and onLayout
 * applies the translation.
 */
class ScreenView : View {
    private var scrollCallback: ScrollCallback? = null
    private var pendingZoom: PinchZoomState? = null
    private var measuredZoom: PinchZoomState? = null
    private var topInset = 0
    private var bottomInset = 0
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var bitmapDrawable: BitmapDrawable? = null
    /**
     * Holds dirty rects in view coordinates; invalidatePreviousRect pops the latest one.
     */
    private var dirtyRectStack = Stack<Rect>()

    /**
     * Maps a bitmap's coordinates to the screen view's.
     */
    private var displayMatrix = Matrix()

    /**
     * Temporary RectF that is reused in calculations.
     */
    private var tempRect: RectF = RectF()
    /**
     * Undoes the base scale; with focusMatrix it maps view points back to bitmap pixels.
     */
    private val inverseScaleMatrix = Matrix()
    private val focusMatrix = Matrix()
    private val inverseMatrix = Matrix()

    /**
     * Matrix to scale the bitmap to the full possible size of the view without stretching it.
     */
    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()

    /**
     * Pre-calculated matrices used for drawing by concatenating the baseMatrix and zoomMatrix. We
     * need to pre-calculate the matrices because creating matrices in onDraw would cause disruption.
     */
    private val drawMatrix = Matrix()
    private var baseScale = 1.0f
    private var zoomScale = 1.0f

    /**
     * Represent the parts of the bitmap that are visible in the view.
     */
    private var visibleRect = Rect()

    /**
     * The fit rect mapped through the zoom matrix.
     */
    private val bitmapRect: RectF = RectF()

    /**
     * The rectangle that the bitmap occupies in the view, truncated to integers.
     */
    private var displayRect = Rect()

    /**
     * The bitmap's bounds scaled by the base matrix.
     */
    private var fitRect = Rect()

    /**
     * The bitmap's bounds in bitmap pixels.
     */
    private var bitmapIntRect = Rect()

    /**
     * The dimensions of the ScreenView and the bitmap it displays is larger than the parent viewRect
     * while zoomed in.  Therefore, in onMeasure, viewRect is used to keep the dimensions of the
     * parent viewRect.
     */
    private val viewRect = Rect()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // TODO: This function is too long.
    fun setBitmap(bitmap: Bitmap) {
        val zoomMatrix = this.zoomMatrix
        val zoomCenter = Point()
        bitmapDrawable = BitmapDrawable(resources, bitmap)
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        bitmapDrawable!!.setBounds(0, 0, bitmapWidth, bitmapHeight)
        val bitmapRect = bitmapRect
        val displayRect = displayRect
        val baseMatrix = baseMatrix

        // Set the base scale so that the whole bitmap fits in the view neither wider nor taller than
        // the view.
        val shouldSwapDimensions = DisplayUtils.shouldSwapDimensions(context)
        val parent = parent as View
        val parentWidth = parent.width
        val parentHeight = parent.height
        // With swapped dimensions the parent's height is matched against the bitmap's height. Only
        // one axis sets the scale: a parent 1080 wide and a bitmap 1920 wide give baseScale
        // 0.5625, and the height follows.
        val destWidth = if (shouldSwapDimensions) parentHeight.toFloat() else parentWidth.toFloat()
        val sourceWidth = if (shouldSwapDimensions) bitmapHeight.toFloat() else bitmapWidth.toFloat()
        this.baseScale = destWidth / sourceWidth


        // TODO: expose the matrix,so it can be inverted?
        baseMatrix.setScale(baseScale, baseScale)
        inverseScaleMatrix.setScale(1.0f / baseScale, 1.0f / baseScale)

        // Reset zoom so a new bitmap starts from the unzoomed fit.
        zoomMatrix.setScale(1.0f, 1.0f)
        focusMatrix.setScale(1.0f, 1.0f)

        // Calculate the fit rect, which is shown when the view is fully zoomed out.
        this.bitmapIntRect[0, 0, bitmapWidth] = bitmapHeight
        var tempRect = RectF(bitmapIntRect)
        baseMatrix.mapRect(tempRect)
        fitRect[tempRect.left.toInt(), tempRect.top.toInt(), tempRect.right.toInt()] =
            tempRect.bottom.toInt()
        // updateDisplayRect must run first because updateVisibleRect reads displayRect.
        // updateVisibleRect also requires a scroll callback to be set.
        updateDisplayRect()
        updateVisibleRect()

        // The scale at which the display fills the parent on its tighter axis. This writes the
        // companion field, so every instance sees the new value.
        minScale = min(
            parent.width / displayRect.width().toFloat(),
            parent.height / displayRect.height().toFloat()
        )

        // Example: parent 1080x1920 and bitmapRect 1080x607.5 give max(1, 3.16) = 3.16. Multiplied
        // by the aspect 1.78 that is about 5.62, so maxScale is about 16.9.
        var maxZoom = max(
            parent.width / bitmapRect.width(),
            parent.height / bitmapRect.height()
        )
        maxZoom *= max(
            bitmapRect.width() / bitmapRect.height(),
            bitmapRect.height() / bitmapRect.width()
        )

        maxScale = maxZoom * 3

        // Refreshed here and again in every onDraw.
        drawMatrix.reset()
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        // A zero scale change queues a pending zoom. onMeasure clamps zoomScale * 0 up to
        // minScale, so a new bitmap starts at minScale.
        startZoom(0.0f, zoomCenter, Point())
        requestLayout()
    }

    private fun updateDisplayRect() {
        val fitRect = RectF(fitRect)
        val tempRect = this.bitmapRect
        // bitmapRect receives fitRect mapped through zoomMatrix; displayRect is its copy truncated
        // to integers.
        zoomMatrix.mapRect(tempRect, fitRect)
        displayMatrix.set(baseMatrix)
        displayMatrix.postConcat(zoomMatrix)
        displayRect[tempRect.left.toInt(), tempRect.top.toInt(), tempRect.right.toInt()] =
            tempRect.bottom.toInt()
    }

    private fun updateVisibleRect() {
        // Throws if setScrollCallback has not been given a non-null callback.
        val scrollCallback = scrollCallback!!
        var topInset = scrollCallback.getTopInset()
        val bottomInset = scrollCallback.getBottomInset()
        // The band between the insets. For example, a view 1920 high with insets 100 and 800
        // leaves 1020.
        val availableHeight = viewRect.height() - topInset - bottomInset
        // The horizontal extent is clamped to the view: left to 0, right to viewRect.right.
        val visibleLeft = if (displayRect.left < 0) 0 else displayRect.left
        val visibleRight =
            if (displayRect.right > viewRect.right) viewRect.right else displayRect.right
        val visibleTop: Int
        val visibleBottom: Int
        // When the display fits between the insets, the whole display is visible. Otherwise the
        // visible part is the band between the insets.
        if (displayRect.height() <= availableHeight && displayRect.height() < viewRect.height()) {
            visibleTop = displayRect.top
            visibleBottom = displayRect.bottom
        } else if (displayRect.height() > availableHeight && displayRect.height() < viewRect.height()) {
            visibleTop = topInset
            visibleBottom = visibleTop + availableHeight
        } else {
            visibleTop = topInset
            visibleBottom = topInset + availableHeight
        }

        visibleRect[visibleLeft, visibleTop, visibleRight] = visibleBottom
    }

    fun addDirtyRect(bitmapRect: Rect) {
        val tempRect = this.tempRect
        tempRect.set(bitmapRect)
        displayMatrix.mapRect(tempRect)
        // Writes the mapped bounds back into the caller's Rect, which is then stored by reference,
        // not copied.
        tempRect.roundOut(bitmapRect)
        tempRect.roundOut(bitmapRect)
        // TODO: Should the dirty rect be enlarged to account for the size of the mouse cursor?
        dirtyRectStack.add(bitmapRect)
    }

    /**
     * Shifts the display vertically depending on where the touched point lies relative to the
     * insets. It then reports the shift to scrollCallback with the opposite sign.
     */
    fun scrollVertically(touchPointInBitmap: Point) {
        if (scrollCallback != null) {
            topInset = scrollCallback!!.getTopInset()
            bottomInset = scrollCallback!!.getBottomInset()
            val availableHeight = viewRect.height() - topInset - bottomInset
            val touchPointRelTop = touchPointInBitmap.y - displayRect.top
            var verticalMove = 0
            val kbrdtop = availableHeight
            if (displayRect.height() <= availableHeight && displayRect.height() < viewRect.height()) {
                // The display fits in the available height: center it between the insets.
                verticalMove =
                    displayRect.top - topInset - (availableHeight - displayRect.height()) / 2
                // Example: top 0, height 600, topInset 100 and band 1020 give verticalMove -310.
                // The display moves down to 310, centred between 100 and 1120.
                zoomMatrix.postTranslate(0f, -verticalMove.toFloat())
                updateDisplayRect()
                updateVisibleRect()
            } else if (displayRect.height() > availableHeight && displayRect.height() < viewRect.height()) {
                // The display is taller than the available height but shorter than the view: the
                // scroll amount depends on whether the touch point lies within the available height.
                verticalMove = if (touchPointRelTop < kbrdtop) {
                    displayRect.top - topInset
                } else {
                    displayRect.bottom - (viewRect.height() - bottomInset)
                }
                zoomMatrix.postTranslate(0f, -verticalMove.toFloat())
                updateDisplayRect()
                updateVisibleRect()
            } else {
                // The display is at least as tall as the view: scroll so that the touch point stays
                // within the visible part.
                updateVisibleRect()
                var scrollY = 0
                // Translating by -scrollY puts the display's top on the band's top.
                if (touchPointInBitmap.y < visibleRect.top || visibleRect.top < displayRect.top) {
                    scrollY = displayRect.top - visibleRect.top
                } else if (touchPointInBitmap.y > visibleRect.bottom) {
                    // Below the visible part: scroll by half the bottom inset, or by all of it when
                    // the touch point is further away.
                    if (touchPointInBitmap.y - visibleRect.bottom < bottomInset / 2) {
                        scrollY = bottomInset / 2
                    } else {
                        scrollY = bottomInset
                    }
                } else if (visibleRect.bottom > displayRect.bottom) {
                    // A gap below the display: moves the display's bottom down onto the band's
                    // bottom.
                    scrollY = displayRect.bottom - visibleRect.bottom
                }

                verticalMove = scrollY
                zoomMatrix.postTranslate(0f, -scrollY.toFloat())
                updateDisplayRect()
                updateVisibleRect()
            }

            scrollCallback!!.onScroll(0, -verticalMove)
        }

        // Runs even without a callback, so the view always redraws.
        invalidate()
        requestLayout()
    }

    fun getBitmap(): Bitmap? {
        val drawable = bitmapDrawable
        return drawable?.bitmap
    }

    fun getDisplayRect(): Rect {
        return displayRect
    }

    fun getVisibleRect(): Rect {
        return visibleRect
    }

    fun invalidatePreviousRect() {
        // Stack.pop throws EmptyStackException if no dirty rect was added.
        val dirtyRect = this.dirtyRectStack.pop()
        invalidate(dirtyRect)
    }

    /**
     * Removes bitmapRect's offset, then the zoom scale (focusMatrix) and the base scale. Example:
     * left -100, zoomScale 2 and baseScale 0.5 take view x 300 to 400, then 200, then 400; toInt
     * truncates.
     */
    fun viewToBitmapPoint(x: Int, y: Int): Point {
        val bitmapRect = this.bitmapRect

        // Translate to zero.
        val pos = floatArrayOf(
            x - bitmapRect.left,
            y - bitmapRect.top
        )


        val combinedInverseMatrix = this.inverseMatrix
        combinedInverseMatrix.reset()
        combinedInverseMatrix.set(focusMatrix)
        combinedInverseMatrix.postConcat(inverseScaleMatrix)
        combinedInverseMatrix.mapPoints(pos)
        return Point(pos[0].toInt(), pos[1].toInt())
    }

    fun pan(scrollX: Int, scrollY: Int) {
        // Rebuilds zoomMatrix from zoomScale plus bitmapRect's offset as of the last
        // updateDisplayRect, so the scroll is relative to that offset.
        val currentZoomScale = this.zoomScale
        zoomMatrix.setScale(currentZoomScale, currentZoomScale)
        val xDiff = displayRect.right - visibleRect.right
        // Positive scroll is capped at the display extent beyond the visible edge; negative values
        // pass through unchanged.
        val adjustedScrollX = if (xDiff < scrollX) xDiff else scrollX

        val yDiff = displayRect.bottom - visibleRect.bottom
        val adjustedScrollY = if (yDiff < scrollY) yDiff else scrollY

        zoomMatrix.postTranslate(
            bitmapRect.left - adjustedScrollX,
            bitmapRect.top - adjustedScrollY
        )
        // Inverse of the zoom scale, used to turn view points into base-scaled points.
        focusMatrix.setScale(1 / zoomScale, 1 / zoomScale)

        updateDisplayRect()

        invalidate()
        requestLayout()
    }

    fun setScrollCallback(scrollCallback: ScrollCallback?) {
        this.scrollCallback = scrollCallback
    }

    /**
     * Converts both view points to bitmap coordinates at the current zoom and queues them with the
     * scale factor. A second call before layout replaces the first.
     */
    fun startZoom(scaleChange: Float, focus: Point, endBitmap: Point) {
        // The points must be in bitmap coordinates in order to keep the focus point accurate.
        val points = floatArrayOf(
            focus.x - bitmapRect.left,
            focus.y - bitmapRect.top
        )
        focusMatrix.mapPoints(points)
        val bitmapStart = PointF(points[0], points[1])

        points[0] = endBitmap.x - bitmapRect.left
        points[1] = endBitmap.y - bitmapRect.top
        focusMatrix.mapPoints(points)
        val bitmapEnd = PointF(points[0], points[1])

        pendingZoom = PinchZoomState(bitmapStart, focus, bitmapEnd, endBitmap, scaleChange)
        invalidate()
        requestLayout()
    }

    // TODO: Extract rendering part from ScreenView.
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // The matrices cannot be created in onDraw because this might cause a GC in the middle of a
        // drawing, which is really bad for performance.
        drawMatrix.reset()
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        // concat keeps the canvas's own transform, and save/restore limits drawMatrix to the
        // bitmap.
        canvas.concat(drawMatrix)
        bitmapDrawable?.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Ensure the size of the bitmap exists before handling panning to be sure the view can
        // accurately be panned.
        if (bitmapWidth == 0 && bitmapHeight == 0) {
            return
        }

        // Apply the pending pinch zoom.
        if (pendingZoom != null) {
            scrollCallback?.let {
                topInset = it.getTopInset()
                bottomInset = it.getBottomInset()
            }
            val availableHeight = viewRect.height() - topInset - bottomInset
            // zoomScale was clamped in onMeasure; setScale drops every earlier translation.
            zoomMatrix.setScale(zoomScale, zoomScale, 0.0f, 0.0f)
            val afterZoom = floatArrayOf(pendingZoom!!.startBitmap.x, pendingZoom!!.startBitmap.y)
            zoomMatrix.mapPoints(afterZoom)

            // rint rounds halves to even, so x.5 can go either way.
            afterZoom[0] = Math.rint(afterZoom[0].toDouble()).toFloat()
            afterZoom[1] = Math.rint(afterZoom[1].toDouble()).toFloat()
            val afterZoomPoint = PointF(afterZoom[0], afterZoom[1])
            updateDisplayRect()
            updateVisibleRect()

            // Center the display in the available height and in the view's width when it is smaller.
            val translateY = if (displayRect.height() < availableHeight) {
                (availableHeight - displayRect.height()) / 2
            } else {
                0
            }
            val translateX = if (displayRect.width() < viewRect.width()) {
                (viewRect.width() - displayRect.width()) / 2
            } else {
                0
            }

            // Offset by the top inset.
            val baseY: Int = topInset + translateY

            // Return the bitmap's start point to the place where it started when it was zoomed.
            var xDiff = afterZoomPoint.x - pendingZoom!!.startView.x
            var yDiff = afterZoomPoint.y - pendingZoom!!.startView.y

            // Don't translate if it would move the view's edges inside of the displayed bitmap's edges.
            if (visibleRect.width() + xDiff > bitmapRect.width()) {
                xDiff = bitmapRect.width() - visibleRect.width()
            } else if (xDiff < 0) {
                xDiff = 0f
            }

            if (visibleRect.height() + yDiff > bitmapRect.height()) {
                yDiff = bitmapRect.height() - visibleRect.height()
            } else if (yDiff < 0) {
                yDiff = 0f
            }

            // Centres the display when it is small and moves the zoom start point back under the
            // fingers.
            zoomMatrix.postTranslate(translateX - xDiff, baseY - yDiff)

            // TODO: would be good to try to eliminate the extra updateDisplayRect...
            updateDisplayRect()
            updateVisibleRect()

            // Keep the endpoint stationary.
            val points = floatArrayOf(pendingZoom!!.endBitmap.x, pendingZoom!!.endBitmap.y)
            zoomMatrix.mapPoints(points)

            val x = pendingZoom!!.endView.x
            val y = pendingZoom!!.endView.y

            // TODO: This scrollCallback may be null and it shouldn't be
            scrollCallback?.run {
                val roundedPoint = PointF(
                    Math.rint(points[0].toDouble()).toFloat(),
                    Math.rint(points[1].toDouble()).toFloat()
                )

                val newPoint = Point(
                    (roundedPoint.x).toInt(),
                    (roundedPoint.y).toInt()
                )
                // Reports how far the end point lands from where the fingers are, in view pixels.
                this.onScroll(newPoint.x - x, newPoint.y - y)
            }

            focusMatrix.setScale(1 / zoomScale, 1 / zoomScale)
            // Clearing it makes later layouts skip this block until the next startZoom.
            pendingZoom = null
        }
    }

    public override fun onMeasure(width: Int, height: Int) {
        val parent = parent as View
        // Kotlin set operator; the view always measures to the parent's bounds, whatever specs are
        // passed in.
        viewRect[parent.left, parent.top, parent.right] = parent.bottom
        if (pendingZoom != null && pendingZoom !== measuredZoom) {
            // Example: zoomScale 2 and a pinch factor of 1.5 give 3, which is kept unless it falls
            // outside minScale to maxScale.
            var scaleChange = zoomScale * pendingZoom!!.scale
            if (scaleChange >= maxScale) {
                scaleChange = maxScale
            } else if (scaleChange <= minScale) {
                scaleChange = minScale
            }
            zoomScale = scaleChange
            measuredZoom = pendingZoom
        }
        this.setMeasuredDimension(viewRect.width(), viewRect.height())
    }

    interface ScrollCallback {
        fun onScroll(x: Int, y: Int)
        fun getTopInset(): Int
        fun getBottomInset(): Int
    }

    /**
     * These limits live in the companion, so one view's setBitmap changes them for every
     * ScreenView.
     */
    companion object {
        /**
         * The maximum and minimum values that the image can be zoomed to.  These values can change in
         * setBitmap().
         */
        private var maxScale = 3.0f
        private var minScale = 1.0f
    }
}
