/*
 * Provides a remembered bar controller for the window that hosts the current composable: a
 * dialog's own window, or otherwise the enclosing activity's window.
 */
package ui.systembars

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

private val scrimColor = Color(0f, 0f, 0f, 0.30f)

/**
 * Lays a 30% black scrim over a color; white becomes 0.7 in each channel.
 */
private val scrimTransform: (Color) -> Color = ColorTransform@{ color ->
    scrimColor.compositeOver(color)
}

@Composable
@qm.e_2
fun rememberSystemBarsController(): SystemBarsController {
    val activity = LocalView.current.parent
    // Inside a dialog the parent view provides the dialog's window.
    val window = if (activity is DialogWindowProvider) {
        activity.window
    } else {
        // Unwraps the context until the hosting activity is reached.
        var context = LocalView.current.context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        (context as? Activity)?.window
    }
    val view = LocalView.current
    // A new controller is made only when the view or window changes.
    return remember(view, window) {
        SystemBarsController(view, window)
    }
}
