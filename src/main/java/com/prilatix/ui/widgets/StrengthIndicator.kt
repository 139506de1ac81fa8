/*
 * Draws a row of bars that grow taller from left to right, filling the first level bars with the
 * active paint and the rest with the inactive one. onMeasure computes the bar geometry into
 * segments and onDraw reads it, so drawing needs a measure pass first. Each bar is segmentHeight
 * wide, and the gap between bars is half of that.
 */
package com.prilatix.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.util3.ViewUtils

class StrengthIndicator : View {

  private var level = 0
  private var segmentCount = 5
  private var segmentHeight = ViewUtils.dpToPx(3f)
  private var inactiveColor = Color.GRAY
  private var activeColor = Color.BLACK

  private val inactivePaint: Paint
  private val activePaint: Paint
  private val segments = ArrayList<DashInfo>()
  private var gap = 0   // Will be initialized in the constructor

  private data class DashInfo(
    val padding: Int,
    val height: Int,
    val width: Int
  )

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    inactivePaint = Paint().apply {
      color = inactiveColor
      style = Paint.Style.FILL
    }

    activePaint = Paint().apply {
      color = activeColor
      style = Paint.Style.FILL
    }

    gap = segmentHeight / 2
  }

  fun setLevel(level: Int) {
    this.level = level
    invalidate()
  }

  fun setActiveColor(color: Int) {
    activeColor = color
    // Colour setters do not invalidate, so the change shows on the next redraw.
    activePaint.color = activeColor
  }

  /**
   * Only the count is restored; level and colours stay as they are.
   */
  fun reset() {
    segmentCount = 5
  }

  fun setInactiveColor(color: Int) {
    inactiveColor = color
    inactivePaint.color = color
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    var xOffset = 0

    for (i in 0 until segmentCount) {
      if (i == segmentCount) {
        return
      }

      // A level at or above segmentCount fills every bar; zero or below fills none.
      val paint = if (i < level) activePaint else inactivePaint
      val info = segments[i]
      canvas.drawRect(
        Rect(
          xOffset,
          info.padding,
          xOffset + segmentHeight,
          info.padding + info.height
        ), paint
      )
      xOffset += (segmentHeight + gap)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // With 5 segments of width h and a gap of h/2, the width is 5h + 4·h/2 = 7h and the desired
    // height is 5h.
    val desiredWidth = (segmentCount * segmentHeight) + ((segmentCount - 1) * gap)
    val desiredHeight = segmentCount * segmentHeight

    val heightResolved = View.resolveSizeAndState(desiredHeight, heightMeasureSpec, 1)

    // For a resolved height of 50 and 5 segments, the step is 10, so the bars from the left get
    // paddings 40, 30, 20, 10, 0 and heights 10 to 50, all ending at the bottom edge.
    val minimumHeight = heightResolved / segmentCount
    segments.clear()
    for (i in segmentCount - 1 downTo 0) {
      val padding = i * minimumHeight
      val height = heightResolved - padding
      segments.add(DashInfo(padding, height, segmentHeight))
    }
    setMeasuredDimension(desiredWidth, heightResolved)
  }
}
