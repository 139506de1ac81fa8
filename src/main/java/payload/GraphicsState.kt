package payload

/** Whether the remote screen is showing, else the message shown instead. */
data class GraphicsState(val isReady: Boolean = true, val message: String? = null)
