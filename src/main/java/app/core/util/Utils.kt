/*
 * Collection, lifecycle and XML pull-parser helpers. removeIf filters a collection in place,
 * compacting a random-access list in one pass or removing through its iterator otherwise. getLast
 * returns the final element, and the XML helpers check the parser's current event or look up an
 * attribute by name.
 */
package app.core.util

import androidx.lifecycle.n0_2
import app.remotedesktop.RemoteDesktopFragment
import common.Predicate
import java.util.RandomAccess
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Removes every element matching [predicate], in place.
 */
fun <T> removeIf(iterable: MutableIterable<T>, predicate: Predicate<in T>) {
    // Random-access lists are compacted by index: kept items are copied down to writeIndex, then
    // the tail is cut with one clear, e.g. [a, X, b] with X matching becomes [a, b, b] and then
    // [a, b].
    if (iterable is RandomAccess && iterable is MutableList) {
        var writeIndex = 0

        for (readIndex in iterable.indices) {
            val item = iterable[readIndex]

            if (!predicate.apply(item)) {
                if (readIndex > writeIndex) {
                    try {
                        iterable[writeIndex] = item
                    } catch (e: UnsupportedOperationException) {
                        // If the list rejects set, it falls back to removeAt, keeping the item at
                        // readIndex and everything before writeIndex.
                        removeIfRange(iterable, predicate, writeIndex, readIndex)
                        return
                    } catch (e: IllegalArgumentException) {
                        removeIfRange(iterable, predicate, writeIndex, readIndex)
                        return
                    }
                }

                writeIndex++
            }
        }

        iterable.subList(writeIndex, iterable.size).clear()
    } else {
        val iterator: MutableIterator<T> = iterable.iterator()

        while (iterator.hasNext()) {
            if (predicate.apply(iterator.next())) {
                iterator.remove()
            }
        }
    }
}

private fun <T> removeIfRange(
    iterable: MutableList<T>, predicate: Predicate<in T>, writeIndex: Int, readIndex: Int
) {
    // Walks backwards so each removeAt leaves the indices still to visit unchanged; items after
    // readIndex have not been tested yet.
    for (i in iterable.size - 1 downTo readIndex + 1) {
        if (predicate.apply(iterable[i])) {
            iterable.removeAt(i)
        }
    }

    // Slots from writeIndex to readIndex - 1 hold only matched items or stale copies, so all of
    // them are dropped.
    for (i in readIndex - 1 downTo writeIndex) {
        iterable.removeAt(i)
    }
}

fun <T : Any> n0_2<T>.observe(
    owner: RemoteDesktopFragment, block: (T) -> Unit
) {
    this.g(owner, BlockObserver<T>(block))
}

fun <T> Iterable<T>.getLast(): T = when (this) {
    is List -> {
        if (this.isEmpty()) {
            throw NoSuchElementException()
        }
        this[this.size - 1]
    }
    else -> {
        // For a collection that is not a List, calling next on an empty iterator throws
        // NoSuchElementException, as the List branch does.
        val iterator = iterator()
        var value: T
        do {
            value = iterator.next()
        } while (iterator.hasNext())
        value
    }
}

fun findAttributeValue(
    parser: XmlPullParser,
    name: String
): String? {
    val size = parser.attributeCount
    for (i in 0 until size) {
        if (parser.getAttributeName(i) == name) {
            return parser.getAttributeValue(i)
        }
    }
    return null
}

@Throws(XmlPullParserException::class)
fun isEndTag(
    parser: XmlPullParser,
    name: String
): Boolean {
    return parser.eventType == XmlPullParser.END_TAG &&
            parser.name == name
}

@Throws(XmlPullParserException::class)
fun isStartTag(
    parser: XmlPullParser,
    name: String
): Boolean {
    return parser.eventType == XmlPullParser.START_TAG &&
            parser.name == name
}
