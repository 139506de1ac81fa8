package keys2

import android.view.KeyEvent

/**
 * Packs keyCode with keyFromCode, so keyCode 66 gives 66 shl 32, which equals enter.
 */
val KeyEvent.key: Long
    get() = keyFromCode(this.keyCode)

// Key down is 2, key up is 1, anything else is 0.
val KeyEvent.type: Int
    get() = when (this.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
