/*
 * Set of map entries whose contains and remove are final and forward to the abstract containsEntry
 * and removeEntry hooks that subclasses implement.
 */
package app.collect

import java.util.AbstractSet

abstract class EntrySetBase<E: Map.Entry<out K, out V>, K, V>: AbstractSet<E>() {
    final override fun contains(element: E): Boolean = containsEntry(element)

    abstract fun containsEntry(entry: Map.Entry<out K, out V>): Boolean

    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
