package task

import com.welnenia.android.domain.exception.Failure

/**
 * The result of an RdpEventLoop: a failure (Wrapper) or a value (Success).
 */
sealed class RdpEventHandler<out T> {
    class Wrapper(val failure: Failure) : RdpEventHandler<Nothing>()

    class Success<out T>(val value: T) : RdpEventHandler<T>()

    fun <R> fold(onFailure: (Failure) -> R, onSuccess: (T) -> R): R = when (this) {
        is Wrapper -> onFailure(failure)
        is Success -> onSuccess(value)
    }
}
