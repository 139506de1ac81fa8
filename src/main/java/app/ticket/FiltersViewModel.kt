/*
 * Loads a default selected filter, then pages the filter list, supports searching, and saves a
 * chosen filter. Loading state lives in filtersResult, and each page request passes filters.size
 * as its position, so clearing the list restarts from zero.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.interactors.GetSingleItem
import app.interactors.SaveItem
import app.interactors.SearchPage
import app.resource.Resource
import app.resource.isLoading
import app.resource.isSuccess
import app.resource.setLoading
import app.ticket2.GenericObject

class FiltersViewModel(
    private val getFilters: SearchPage,
    private val saveFilter: SaveItem,
    private val getFilter: GetSingleItem
) : ViewModel() {
    private var filterQuery: String = ""
    var selectedFilter: SelectableItem? = null
    val filtersResult = MutableLiveData<Resource<List<SelectableItem>>>()
    val doneEvent = MutableLiveData<Unit>()

    val filters: ArrayList<GenericObject> = ArrayList()
    var hasMore: Boolean = true

    /**
     * Returns early while loading or after a success, then marks loading before the default filter
     * fetch.
     */
    fun loadDefaultFilter() {
        val state = filtersResult
        if (isLoading(state)) return
        if (isSuccess(state)) return
        setLoading(state)

        getFilter.execute { result ->
            // We dont really care if there is an error or no filters. The user just won't see
            // a selected one by default
            result.fold(NoOpHandler) { obj ->
                selectedFilter = SelectableItem(id = obj.objectId, name = obj.name, imageUrl = null)
            }
            // Runs after the fold whatever the outcome, so the list still loads when no default
            // filter comes back.
            loadFilters()
        }
    }

    private fun loadFilters() {
        getFilters.configure(filterQuery, filters.size)
        getFilters.execute(LoadCallbackLambda(this, false))
    }

    fun loadMore() {
        if (isLoading(filtersResult)) return
        setLoading(filtersResult)
        loadFilters()
    }

    fun applyFilter(filterId: String, onDone: (() -> Unit)?) {
        // An unknown id makes this a silent no-op: nothing is saved and onDone is never called.
        val match = filters.firstOrNull { obj -> obj.objectId == filterId }
        if (match != null) {
            saveFilter.setItem(match)
            saveFilter.execute { result ->
                result.fold(ErrorHandler2(this), UnitCallback(onDone))
            }
        }
    }

    fun search(query: String) {
        filterQuery = query
        getFilters.reset()
        filters.clear()
        // After the clear, the position passed is 0, and LoadCallbackLambda gets true here where
        // loadFilters passes false.
        getFilters.configure(filterQuery, filters.size)
        getFilters.execute(LoadCallbackLambda(this, true))
    }
}
