/*
 * Describes one side of a size as either a positive pixel count or the shared Undefined marker.
 */
package app.view.size

/**
 * Defines a size in either pixels or undefined/unset.
 */
sealed class Dimension {
    class Px(val px: Int) : Dimension() {
        init {
            // Zero or negative values throw IllegalArgumentException when constructed.
            require(px > 0) { "px must be > 0." }
        }

        override fun toString() = px.toString()

        override fun equals(other: Any?) = this === other || other is Px && px == other.px

        override fun hashCode() = px
    }

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
