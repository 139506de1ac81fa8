package app.graphics

import android.graphics.Bitmap
import rdp.client.RdpInput
import task.RdpEventHandler
import task.RdpEventLoop

/** Copies a changed area of the remote screen from the engine into the session's bitmap. */
class GraphicsUpdater(private val input: RdpInput) : RdpEventLoop<Unit>() {
    private lateinit var bitmap: Bitmap
    private var x = 0
    private var y = 0
    private var width = 0
    private var height = 0

    fun setParams(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int) {
        this.bitmap = bitmap
        this.x = x
        this.y = y
        this.width = width
        this.height = height
    }

    override fun execute(): RdpEventHandler<Unit> {
        input.updateGraphics(bitmap, x, y, width, height)
        return RdpEventHandler.Success(Unit)
    }
}
