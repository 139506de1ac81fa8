package app.filters

/**
 * Sort direction of the systems list; id is the value sent to the server.
 */
enum class SortOrder(val id: String) {
    ASCENDING("asc"),
    DESCENDING("desc"),
}
