package app.resource

/** What a [Resource] holds: a value, a failure, or nothing yet while it loads. */
enum class ResourceStatus {
    SUCCESS,
    FAILURE,
    LOADING,
}
