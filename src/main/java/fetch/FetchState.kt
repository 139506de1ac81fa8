package fetch

import app.result.Outcome

/** A state of a repeated fetch: still loading, a fetched value, or the outcome that ended it. */
sealed class FetchState<out T> {
    object Loading : FetchState<Nothing>()
    data class Success<out T>(val data: T) : FetchState<T>()
    data class Error(val failure: Outcome) : FetchState<Nothing>()
}
