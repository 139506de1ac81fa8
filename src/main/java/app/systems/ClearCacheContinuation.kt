/*
 * Keeps the state of SystemsRepository.clearCache across a suspension: the repository, the yn.d_2
 * value, the last result and a label. The suppressions allow extending ContinuationImpl, which the
 * Kotlin library marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.systems

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ClearCacheContinuation(
    private val outerRepository: SystemsRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var repository: SystemsRepository? = null
    var mutex:     yn.d_2? = null

    var result:    Any? = null

    var label:     Int  = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Höchstes Bit markiert die Wiederaufnahme
        this.label = this.label or Int.MIN_VALUE
        // clearCache receives this same object back and resumes from the fields stored on it.
        return outerRepository.clearCache(this)
    }

}
