/*
 * One page of results, a more-pages flag, and optional error and redirect fields.
 */
package app.ticket2

data class Pagination<T>(val list: List<T>, val hasMore: Boolean, val IsError: Boolean? = false, var RedirectUrl: String? = "") {
    val items: List<T> get() = list
    val isHasMore: Boolean get() = hasMore
}
