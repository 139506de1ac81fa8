package app.view.size

/** Resolves a [Size]. */
interface SizeResolver {

    /** Return the size. */
    suspend fun getSize(): Size
}
