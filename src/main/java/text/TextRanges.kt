package text

/**
 * A text range packed into one Long: the start in the high 32 bits, the end in the low 32 bits.
 */
object TextRanges {
    @JvmStatic
    fun start(range: Long): Int = (range shr 32).toInt()

    @JvmStatic
    fun end(range: Long): Int = (range and 0xFFFFFFFFL).toInt()
}
