package app.function

object NoOpActions {

    @Suppress("UNCHECKED_CAST")
    private val noOpAction: (p7.a_2) -> Unit = {}

    /**
     * One shared lambda serves every T, since it never reads its argument.
     */
    fun <T : p7.a_2> getNoOpAction(): (T) -> Unit = noOpAction as (T) -> Unit
}
