/*
 * A pass-through frame for empty-context completions: on resume it returns the value, or rethrows
 * the failure toward its completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

@Suppress("UNCHECKED_CAST")
internal class EmptyCoroutine(
    completion: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {

    override fun invokeSuspend(result: Result<Any?>): Any? =
        result.getOrThrow()
}
