package app.model

import kotlin.jvm.internal.Lambda

internal class ListPredicate : Lambda<Any?>, (List<*>) -> Any? {
    /**
     * The arity goes straight to Kotlin's Lambda base class, which reports it as this function's
     * parameter count.
     */
    constructor(arity: Int) : super(arity)

    override fun invoke(list: List<*>): Any? {
        return null
    }
}
