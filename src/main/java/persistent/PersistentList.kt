package persistent

import callbacks.Callback
import persistentimpl.WsusComputerSearch

/**
 * Every change comes back as a returned PersistentList, so callers keep the result instead of
 * expecting this instance to change.
 */
interface PersistentList<E> : ReadOnlyList<E> {
    /** Removes the element at [index]. */
    fun removeAt(index: Int): PersistentList<E>

    /** Inserts [element] into the specified [index]. */
    fun add(index: Int, element: E): PersistentList<E>

    /** Inserts [element] at the end of this list. */
    fun add(element: E): PersistentList<E>

    /** Inserts the [elements] collection into the end of this list. */
    fun addAll(elements: Collection<E>): PersistentList<E>

    /** Returns a mutable builder of this list. */
    fun builder(): WsusComputerSearch

    /** Removes the first occurrence of [element] from this list. */
    fun remove(element: E): PersistentList<E>

    /** Removes all the elements contained in [elements] from this list */
    fun removeAll(elements: Collection<E>): PersistentList<E>

    /** Removes all elements from this list for which [predicate] returns true */
    fun filterElements(predicate: Callback<in E?, Boolean?>): PersistentList<E>

    /** Replaces the value at [index] in this list with [element]. */
    operator fun set(index: Int, element: E): PersistentList<E>
}
