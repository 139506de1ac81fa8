package payload

/** A new size of the remote screen (settings change or resize) and its colour depth. */
data class BitmapUpdate(
    val width: Int,
    val height: Int,
    val newWidth: Int,
    val newHeight: Int,
    val bitsPerPixel: Int,
)
