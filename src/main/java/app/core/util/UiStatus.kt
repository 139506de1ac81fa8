package app.core.util

/** The state of a Resource: StatusObserver calls its success, failure or loading callback. */
enum class UiStatus {
    SUCCESS,
    ERROR,
    LOADING,
}
