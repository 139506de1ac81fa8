package app.util3

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Changes of the selected team made outside the screen (id and name of the new team); every
 * screen asks the user to reload when one arrives.
 */
object TeamChangedHandler {
    private val changes = MutableSharedFlow<Pair<String, CharSequence>>(extraBufferCapacity = 1)

    @JvmStatic
    val teamChangeFlow: SharedFlow<Pair<String, CharSequence>> = changes
}
