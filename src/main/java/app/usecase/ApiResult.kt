package app.usecase

import app.result.Outcome

/** What a use case gave: its value, or the outcome that stands for its failure. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val outcome: Outcome) : ApiResult<Nothing>()

    /** Hands the failure's outcome or the value on. */
    fun fold(onFailure: (Outcome) -> Unit, onSuccess: (T) -> Unit) {
        when (this) {
            is Success -> onSuccess(data)
            is Failure -> onFailure(outcome)
        }
    }

    fun onResult(onError: (Outcome) -> Unit, onSuccess: (T) -> Unit) = fold(onError, onSuccess)

    fun handle(onFailure: (Outcome) -> Unit, onSuccess: (T) -> Unit) = fold(onFailure, onSuccess)

    fun observe(onFailure: (Outcome) -> Unit, onSuccess: (T) -> Unit) = fold(onFailure, onSuccess)

    companion object {
        /** The same as [Success]; some use cases build their value under this name. */
        @Suppress("FunctionName")
        fun <T> Result(data: T): ApiResult<T> = Success(data)
    }
}

object UseCaseFailure {
    fun of(outcome: Outcome): ApiResult.Failure = ApiResult.Failure(outcome)
}
