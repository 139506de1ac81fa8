/*
 * Appends ints to a growable buffer that starts full, with position at the seed array's length;
 * growth at least doubles the size, so a 3-int seed grows to 10 in init, and a() wraps a copy
 * trimmed to position.
 */
package serialization.internal

internal class IntArrayBuilder(
    private var buffer: IntArray,
) : fo.h1_2() {

    private var position: Int = buffer.size

    override fun a(): Any {
        val result = buffer.copyOf(position)
        return qm.x_2.c(result)
    }

    override fun b(capacity: Int) {
        if (buffer.size < capacity) {
            buffer =
                buffer.copyOf((buffer.size * 2).coerceAtLeast(capacity))
        }
    }

    override fun d(): Int = position

    fun e(value: Int) {
        fo.h1_2.c(this)
        buffer[position++] = value
    }

    init {
        b(10)
    }
}
