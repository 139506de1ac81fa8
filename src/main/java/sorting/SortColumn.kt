package sorting

/**
 * A column that the systems list can be sorted by; id is the server's column id.
 */
enum class SortColumn(val id: Int) {
    DISPLAY_NAME(1),
}
