package zoom

import android.graphics.Point
import android.graphics.PointF

/**
 * A zoom that ScreenView applies at its next layout: the pinch's start and end points, each in
 * bitmap and in view coordinates, and the change of scale.
 */
data class PinchZoomState(
    val startBitmap: PointF,
    val startView: Point,
    val endBitmap: PointF,
    val endView: Point,
    val scale: Float,
)
