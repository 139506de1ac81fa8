/*
 * Exposes a paged ticket list for the selected filter and search query as a shared UiState stream.
 * Filter, query and page-number changes, plus refresh signals, are merged into one trigger; each
 * trigger cancels the previous fetch through flatMapLatest and starts a new one for the current
 * values. Every loaded page is stored by index and concatenated into one list. Logout, a new
 * filter or a new search clears the stored pages, and a missing login replaces any list state with
 * LoggedOut.
 */
package com.prilatix.mvvm.features.ticket

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fetch.FetchState
import app.interactors.GetTicketsFlow
import app.interactors.SaveItem
import app.interactors.SearchPage
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import app.settings.Repository
import app.resource.Resource
import app.result.Outcome
import app.ticket2.GenericObject
import app.ticket2.Ticket
import app.tickets.AppTicketsRepository

class TicketsViewModel(
    private val getTicketsFlow: GetTicketsFlow,
    private val getFilters: SearchPage,
    val saveFilterUseCase: SaveItem,
    appTicketsRepository: AppTicketsRepository,
    appSettingsRepository: Repository
) : ViewModel() {

    /**
     * Set on each successful load to the backend's more flag, and only while the number of held
     * pages is not above the page just loaded.
     */
    var hasMore: Boolean = false
        private set

    val state = MutableLiveData<Resource<Pair<String, String>>>()
    private var currentQuery: String = ""

    /**
     * One entry per page index, with allTickets as their concatenation; the division by 100
     * elsewhere treats each page as 100 tickets.
     */
    private val pageResults = ArrayList<List<Ticket>>()
    private val allTickets = ArrayList<Ticket>()

    /**
     * No replay and a one-slot buffer that drops the oldest, so tryEmit never fails; collectors
     * only see resets that happen while they are subscribed.
     */
    private val _refreshEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val refreshEvents: MutableSharedFlow<Unit> = _refreshEvents

    /**
     * Replays the last refresh signal to a late first collector.
     */
    private val fetchingFlow = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val _query = MutableStateFlow("")

    private val _pageNumber = MutableStateFlow(1)

    /**
     * A null or blank token counts as logged out, which clears pages and the query; Eagerly keeps
     * this running with no subscribers.
     */
    private val isLoggedIn: StateFlow<Boolean> =
        appSettingsRepository.observeAuthToken().map { key ->
            !(key == null || key.isBlank())
        }.onEach { if (!it) {
            resetPagination()
            _query.value = ""
        } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Every emitted filter, the first one included, clears the held pages.
     */
    val selectedFilter: StateFlow<GenericObject?> =
        appTicketsRepository.observeSelectedFilter()
            .onEach { resetPagination() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )

    private fun resetPagination() {
        pageResults.clear()
        allTickets.clear()
        _refreshEvents.tryEmit(Unit)
        // allTickets was just cleared, so this always sets page 1; a StateFlow ignores an equal
        // value, so this alone does not re-trigger when already on page 1.
        _pageNumber.value = allTickets.size / 100 + 1
    }

    fun saveCurrentFilter(limit: Int) {
        SearchPage.configure(getFilters, currentQuery, limit)
        getFilters.execute(FilterLoadHandler(this, limit))
    }

    private fun mergePage(
        page: Int,
        newItems: List<Ticket>,
    ): ArrayList<Ticket> {
        // These alias the fields, so the merge mutates the ViewModel's state.
        val merged = allTickets
        val results = pageResults
        // With 2 pages held, page 2 replaces index 1 and page 3 appends; page 5 matches neither
        // branch, so it is not stored and the list is rebuilt from the existing pages.
        if (results.size > page - 1) {
            results[page - 1] = newItems
        } else if (results.size == page - 1) {
            results.add(page - 1, newItems)
        }
        merged.clear()
        for (r in results) {
            merged.addAll(r)
        }
        // Returns a copy of allTickets, so later merges and resets do not change it.
        return ArrayList(merged)
    }

    /**
     * onStart gives the flow a first trigger before any upstream emits.
     */
    private val combinedTrigger: Flow<Boolean> =
        merge(
            combine(selectedFilter, _query, _pageNumber) { _, _, _ -> false }, // filter/search/page change → no pull-to-refresh
            fetchingFlow.map { true },      // manual pull-to-refresh
        ).onStart { emit(false) }

    private val uiStateFlow: Flow<UiState> =
        combinedTrigger.flatMapLatest { isRefresh ->
            val filter = selectedFilter.value
            val query = _query.value
            val page = _pageNumber.value

            if (filter == null) {
                // With no filter selected, the state stays Loading.
                flow { emit(UiState.Loading) }
            } else {
                // The parameters must be set before ticketsFlow is collected.
                getTicketsFlow.setParams(page, query, filter.objectId)

                getTicketsFlow.ticketsFlow.transform { result ->
                    when (result) {
                        is FetchState.Loading -> {
                            // When fetching a further page, Loading is not emitted, so the
                            // existing list stays visible.
                            if (isRefresh || pageResults.isEmpty()) {
                                emit(UiState.Loading)
                            }
                        }
                        is FetchState.Success -> {
                            val tickets = result.data.items
                            val more = result.data.isHasMore
                            // Evaluated before mergePage: loading page 2 with one page held gives
                            // 1 <= 2, so hasMore follows the backend.
                            setHasMore(more && pageResults.size <= page)
                            emit(UiState.Success(mergePage(page, tickets)))
                        }
                        is FetchState.Error -> {
                            emit(UiState.Error(result.failure))
                        }
                    }
                }
            }
        }

    /**
     * Keeps the latest state for new subscribers and stops upstream 5 seconds after the last one
     * leaves.
     */
    val uiState: SharedFlow<UiState> =
        combine(
            uiStateFlow,
            isLoggedIn
        ) { uiState, isLoggedIn ->
            if (!isLoggedIn) UiState.LoggedOut else uiState
        }
        .shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            1
        )

    init {
        // Without a saved filter, filters are loaded with an empty query and limit 0.
        if (appTicketsRepository.savedFilter == null) {
            SearchPage.configure(getFilters, "", 0)
            getFilters.execute(FilterLoadHandler(this, 0))
        }
    }

    fun updatePageNumber() {
        // 250 loaded tickets give 250 / 100 + 1 = 3.
        _pageNumber.value = allTickets.size / 100 + 1
    }

    fun setPageNumberFromCount(loadedCount: Int){
        _pageNumber.value = loadedCount / 100 + 1
    }

    private fun setHasMore(boolean: Boolean){
        hasMore = boolean
    }

    fun search(query: String) {
        resetPagination()
        _query.value = query
    }

    /**
     * Without pull-to-refresh, the current page is fetched again and replaces its stored entry in
     * place.
     */
    fun refresh(fromPullToRefresh: Boolean) {
        if (fromPullToRefresh) {
            resetPagination()
        }
        fetchingFlow.tryEmit(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        Log.d("TicketsViewModel", "onCleared")
    }

    sealed interface UiState {
        data object Loading : UiState
        data class Error(val failure: Outcome) : UiState
        data class Success(val items: List<Ticket>) : UiState

        data object LoggedOut : UiState
    }
}
