package payload

/** The area of the remote screen that changed. */
data class FrameInfo(val width: Int, val height: Int, val x: Int, val y: Int)
