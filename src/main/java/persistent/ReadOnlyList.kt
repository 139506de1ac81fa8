/*
 * Defines a read-only List type and ListSlice, a view over a window of a RequestHelper source that
 * maps each index through a stored offset instead of copying elements.
 */
package persistent

import collectionsupport.AbstractListBase
import listchecks.IndexChecks
import persistentimpl.RequestHelper

interface ReadOnlyList<out E> : List<E> {
    /** A list which only presents a sub-list of given source list. */
    class ListSlice<E>(
        private val source: RequestHelper<E>,
        private val offset: Int,
        endExclusive: Int,
    ) : AbstractListBase<E>(), ReadOnlyList<E> {
        init {
            IndexChecks.checkRangeIndexes(offset, endExclusive, source.size)
        }
        private var sliceSize = endExclusive - offset

        override val size: Int get() = sliceSize

        /**
         * With offset 2 and endExclusive 5 the size is 3: get(0) reads source[2], and get(3) fails
         * the element check.
         */
        override fun get(index: Int): E {
            IndexChecks.checkElementIndex(index, sliceSize)
            return source[offset + index]
        }

        /**
         * The nested slice points at the original source with shifted bounds: subList(1, 3) of the
         * slice above becomes ListSlice(source, 3, 5).
         */
        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, sliceSize)
            return ListSlice(source, fromIndex + offset, toIndex + offset)
        }
    }
}
