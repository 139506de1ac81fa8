/*
 * Holds one Android KeyEvent, built only through of(), with equality, hashing and text all taken
 * from the wrapped event.
 */
package keys2

import android.view.KeyEvent

class NativeKeyEvent private constructor (
    val nativeKeyEvent: KeyEvent
) {
    override fun equals(other: Any?) = other is NativeKeyEvent && nativeKeyEvent == other.nativeKeyEvent

    override fun hashCode() = nativeKeyEvent.hashCode()

    override fun toString() = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"

    companion object {
        fun of(keyEvent: KeyEvent): NativeKeyEvent =
            NativeKeyEvent(keyEvent)
    }
}
