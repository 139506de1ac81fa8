/*
 * Caps long stack traces at 1024 frames by dropping the middle of the array.
 */
package app.stacktrace

import y7.a0_2
import y7.p_2

internal class DefaultStackTraceFilter : StackTraceFilter {
    // Keeps the first and the last 512 frames of overly long stack traces
    override fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Arrays of 1024 or fewer frames are returned as the same instance, not copied.
        if (elements.size <= 1024) {
            return elements
        }

        val trimmedArray = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmedArray, 0, trimmedArray.size / 2)

        // For 3000 frames this copies indices 2488 to 2999 into slots 512 to 1023.
        System.arraycopy(
            elements, elements.size - trimmedArray.size / 2, trimmedArray,
            trimmedArray.size / 2, trimmedArray.size / 2
        )

        return trimmedArray
    }

    companion object {
        @JvmStatic
        fun a0_2.toSummary(): p_2 {
            return p_2(this.a, this.c())
        }
    }
}
