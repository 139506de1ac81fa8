package app.filters

import androidx.lifecycle.ViewModel
import com.prilatix.feature.filters.FiltersState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Activity-scoped filters of the systems list: the sort sheet and the filter screen write them, the
 * list collects them.
 */
class FiltersSharedViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(FiltersState())
    val state: StateFlow<FiltersState> = mutableState.asStateFlow()
    val filtersFlow: StateFlow<FiltersState> get() = state

    fun applySort(sortColumnId: Int, ascending: Boolean) {
        val order = if (ascending) SortOrder.ASCENDING else SortOrder.DESCENDING
        mutableState.update { it.copy(sortColumnId = sortColumnId, sortOrderId = order.id) }
    }

    /** The filter screen's choice replaces the filters; the sort stays as the sort sheet set it. */
    fun applyFilters(filters: FiltersState) {
        mutableState.update { filters.copy(sortColumnId = it.sortColumnId, sortOrderId = it.sortOrderId) }
    }
}
