/*
 * Builds and runs receiver suspend lambdas by hand against a caller-supplied completion. The
 * wrapper is chosen by an identity check on the completion's context: the exact
 * EmptyCoroutineContext object gets a restricted wrapper, and any other context gets an
 * interceptable one. createCoroutineUnintercepted returns a continuation that has not started yet.
 * The callSuspendBlock variants invoke the lambda at once and return either its value or the
 * suspension marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>,
): Continuation<Unit> {
    // A compiled suspend lambda can build its own bound continuation, so the wrapper classes are
    // skipped.
    if (this is BaseContinuationImpl) return create(receiver, completion)
    val context = completion.context
    // Reference equality, so only the shared empty-context object takes the restricted branch.
    return if (context === EmptyCoroutineContext) UninterceptedCoroutine(this, completion as Continuation<Any?>, receiver)
    else InterceptedCoroutine(completion as Continuation<Any?>, context, this, receiver)
}

/**
 * Continuations that aren't ContinuationImpl come back unchanged.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> = (this as? ContinuationImpl)?.intercepted() ?: this

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).callSuspendBlock(
    value: R,
    completion: Continuation<T>
): Any? {
    val context = completion.context
    // The wrapper only relays a later resume result to the completion, acting as the frame the
    // lambda suspends into.
    val continuation = if (context === EmptyCoroutineContext) EmptyCoroutine(completion as Continuation<Any?>)
    else EmptyInterceptedCoroutine(completion as Continuation<Any?>, context)
    return (this as Function2<R, Continuation<T>, Any?>).invoke(value, continuation)
}

@Suppress("UNCHECKED_CAST")
fun <R, V, T> (suspend R.(V) -> T).callSuspendBlock3(
    value1: R,
    value2: V,
    completion: Continuation<T>
): Any? {
    val context = completion.context
    val continuation = if (context === EmptyCoroutineContext) EmptyCoroutine(completion as Continuation<Any?>)
    else EmptyInterceptedCoroutine(completion as Continuation<Any?>, context)
    return (this as Function3<R, V, Continuation<T>, Any?>).invoke(value1, value2, continuation)
}
