package image.transition

import image.request.ErrorResult
import image.request.ImageResult
import image.request.SuccessResult

/** A [Transition] that does not animate between the initial and final drawable. */
class ResultTransition(
    private val target: Target,
    private val result: ImageResult
) : Transition {

    /**
     * Hands the result's own drawable to the target at once, with no animation.
     */
    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    /** A [Transition.Factory] that creates [ResultTransition]s. */
    class Factory : Transition.Factory {
        override fun create(target: Target, result: ImageResult): Transition = ResultTransition(target, result)

        /**
         * All instances behave the same, so any two compare equal and share the class hash code.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = Factory::class.hashCode()
    }
}
