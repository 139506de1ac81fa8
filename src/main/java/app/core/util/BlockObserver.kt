/*
 * Adapts a plain lambda to an androidx Observer by passing each changed value to block.
 */
package app.core.util

import androidx.lifecycle.Observer

class BlockObserver<T : Any>(val block: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        block.invoke(value)
    }
}
