/*
 * Extends Set with add and remove operations that each return a PersistentSetImpl.
 */
package persistent

import setimpl.PersistentSetImpl

interface PersistentSet<E> : Set<E> {
    fun add(element: E): PersistentSetImpl

    fun remove(element: E): PersistentSetImpl
}
