/*
 * Pairs a width Dimension with a height Dimension, with UNDEFINED as the shared value for both
 * unset; equality and hashing follow the two dimensions.
 */
package app.view.size

class Size(
    val width: Dimension,
    val height: Dimension
) {
    companion object {
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }

    fun getWidthCopy(): Dimension = width

    fun getHeightCopy(): Dimension = height

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Example: Size(Px(2), Px(3)) hashes to 31 * 2 + 3 = 65, because Px hashes to its pixel
        // count.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }


}
