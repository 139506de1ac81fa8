package app.ui.callbacks

import androidx.appcompat.widget.Toolbar
import te.a_2
import te.b_2

// Mode 0 sets a toolbar title; any other mode hands an event to the handler held as an entry key.
class ToolbarTitleOrDispatchTask(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
    @JvmField val argument: Any?,
) : Runnable {
    override fun run() {
        // target and argument must match the mode, or the casts throw ClassCastException. The
        // unchecked casts are not verified at runtime.
        when (mode) {
            0 -> {
                val toolbar = target as Toolbar
                val title = argument as String
                toolbar.title = title
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val entry = target as Map.Entry<b_2<Any?>, *>
                @Suppress("UNCHECKED_CAST")
                val event = argument as a_2<Any?>
                entry.key.a(event)
            }
        }
    }
}
