/*
 * Two serialization helpers: a binary search that maps a position to a segment index through the
 * buffer's offsets, and a routine that turns a bitmask of decoded fields into a
 * MissingFieldException naming each absent required field.
 */
package app.support2

import buffer.SegmentedBuffer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Binary search for `position + 1` in the buffer's offsets, limited to the
 * number of segments. Returns the found index, or the insertion point.
 */
fun segmentIndex(buffer: SegmentedBuffer, position: Int): Int {
    val offsets = buffer.offsets()
    val target = position + 1
    var low = 0
    var high = buffer.segments().size - 1
    var index: Int
    while (true) {
        if (low > high) {
            // Encodes the insertion point as a negative value, which inv() turns back into low.
            // For offsets [0,4,9] and position 5, the target is 6: mid 1 holds 4, so low becomes
            // 2; mid 2 holds 9, so high becomes 1; index is -3, and the result is 2.
            index = -low - 1
            break
        }
        index = (low + high) ushr 1
        val value = offsets[index]
        if (value < target) {
            low = index + 1
            continue
        }
        // The value is already known not to be below the target, so this is an exact match.
        if (value <= target) {
            break
        }
        high = index - 1
    }
    if (index >= 0) {
        return index
    }
    return index.inv()
}

fun throwMissingFields(what: Int, requiredMask: Int, descriptor: SerialDescriptor) {
    val arrayList = ArrayList<String>()
    // Keeps the bits that are required but not seen. For what=0b101 and requiredMask=0b111,
    // missing is 0b010, which names element 1.
    var missing = what.inv() and requiredMask
    // Bit i stands for element index i, so only the first 32 elements can be reported.
    for (i3 in 0 until 32) {
        if ((missing and 1) != 0) {
            arrayList.add(descriptor.getElementName(i3))
        }
        missing = missing ushr 1
    }
    val serialName = descriptor.serialName
    val message = if (arrayList.size == 1) {
        "Field '" + arrayList[0] + "' is required for type with serial name '" + serialName + "', but it was missing"
    } else {
        "Fields " + arrayList + " are required for type with serial name '" + serialName + "', but they were missing"
    }
    throw MissingFieldException(arrayList, message, null)
}
