package app.model

import condition.Condition

/**
 * Sealed with exactly two singleton cases, so a when over a Combinator can cover both cases
 * without an else branch.
 */
sealed class Combinator {
    abstract fun combine(conditions: List<Condition<*>>): Condition<*>

    object Conjunction : Combinator() {
        override fun combine(conditions: List<Condition<*>>): Condition<*> {
            throw UnsupportedOperationException()
        }
    }

    object Disjunction : Combinator() {
        override fun combine(conditions: List<Condition<*>>): Condition<*> {
            throw UnsupportedOperationException()
        }
    }
}
