package app.result

/** A result that some handlers name by its two sides: the failure's Outcome, or the value. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Either<E, T> = app.usecase.ApiResult<T>
