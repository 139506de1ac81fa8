package app.view.size

/** A [SizeResolver] that always returns a constant [Size]. */
data class FixedSizeResolver(private val size: Size) : SizeResolver {

    /**
     * Returns the same instance on every call and never suspends.
     */
    override suspend fun getSize() = size
}
