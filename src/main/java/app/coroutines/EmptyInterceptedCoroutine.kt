/*
 * The same pass-through frame as EmptyCoroutine, but it keeps a non-empty context, so
 * ContinuationImpl can intercept it; on resume it returns the value or rethrows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
internal class EmptyInterceptedCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext
) : ContinuationImpl(completion, context) {

    override fun invokeSuspend(result: Result<Any?>): Any? =
        result.getOrThrow()
}
