/*
 * Success holds the data; Error holds an optional message and status code.
 */
package app.di

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val message: String? = null, val statusCode: Int? = null) : Result<Nothing>()
}
