package sorting

import com.prilatix.R

/**
 * A column that the systems list can be sorted by; id is the server's column id, titleRes the
 * name the sort sheet shows for it.
 */
enum class SortColumn(val id: Int, val titleRes: Int) {
    DISPLAY_NAME(1, R.string.name),
}
