package image.transition

import image.drawable.CrossFadeDrawable
import image.request.ErrorResult
import image.request.ImageResult
import image.request.SuccessResult
import image.source.DataSource

/**
 * A [Transition] that cross fades between the new and existing drawable if the
 * new drawable was not served from the in-memory cache.
 *
 * @param target The [Target] whose drawable will be cross-faded.
 * @param result The [ImageResult] whose drawable is faded in.
 * @param durationMillis The duration of the cross fade animation in milliseconds.
 */
class CrossFadeTransition(
    private val target: Target,
    private val result: ImageResult,
    val durationMillis: Int
) : Transition {

    init {
        // A zero or negative duration is rejected when the transition is built.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The last flag is true unless the result is a success served from the memory cache.
        val crossFade = CrossFadeDrawable(
            target.drawable,
            result.drawable,
            result.request.size,
            durationMillis,
            result !is SuccessResult || !result.isMemoryCache
        )

        // A result that is neither type reaches no target callback.
        when (result) {
            is SuccessResult -> target.onSuccess(crossFade)
            is ErrorResult -> target.onError(crossFade)
        }
    }

    /** A [Transition.Factory] that creates [CrossFadeTransition]s. */
    class Factory(private val durationMillis: Int = 100) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: Target, result: ImageResult): Transition {
            // Errors and memory-cache hits skip the animation and are applied at once through
            // ResultTransition.
            if (result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE) {
                return ResultTransition(target, result)
            } else {
                return CrossFadeTransition(target, result, durationMillis)
            }
        }

        /**
         * Factories with equal durations compare equal, which matches hashCode.
         */
        override fun equals(other: Any?) = other is Factory && durationMillis == other.durationMillis

        // 1237 is the hash code of false.
        override fun hashCode() = 31 * durationMillis + 1237
    }
}
