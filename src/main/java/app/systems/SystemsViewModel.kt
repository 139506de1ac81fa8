/*
 * Builds the paged systems list from a filter state and a sort state: each distinct filter and
 * sort pair starts a new pager over the repository, after clearing its cache and emitting an empty
 * loading page. applyFilters and applySearch change those states, and the resulting list is cached
 * in viewModelScope so that collectors share it.
 */
package app.systems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.socket.AllSystemsScope
import com.prilatix.feature.filters.FiltersState
import com.prilatix.feature.systems.SystemUi
import com.prilatix.feature.systems.SystemsFilter
import com.prilatix.feature.systems.SystemsSort
import com.prilatix.preferences.Event
import com.prilatix.preferences.InstanceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

class SystemsViewModel(
    internal val repository: SystemsRepository,
    filterId: Int?,
) : ViewModel() {
    /**
     * The initial filter carries only the constructor's scope id and an empty search query.
     */
    internal val filterState = MutableStateFlow<SystemsFilter>(
        SystemsFilter(
            scopeId = filterId,
            searchQuery = ""
        )
    )
    internal val sortState = MutableStateFlow(SystemsSort())
    val filters = filterState.asStateFlow()

    /**
     * Collectors of refreshState see only events emitted after they subscribe.
     */
    internal val refreshTrigger = MutableSharedFlow<Event<Boolean>>()
    val refreshState = refreshTrigger.asSharedFlow()

    val online = repository.loading

    /**
     * Follows the scope flow of the currently selected instance and switches to it when the
     * instance changes. A null instance yields no values, and repeated equal scopes are dropped.
     */
    private val selectedScope: Flow<Long> = InstanceManager.selectedInstanceStateFlow
        .flatMapLatest { preferences ->
            preferences?.scopeFlow ?: emptyFlow()
        }.distinctUntilChanged()

    /**
     * WhileSubscribed(0) stops the upstream as soon as the last subscriber leaves, and a replay of
     * 0 gives new subscribers no earlier value.
     */
    private val lastSeenWindow = selectedScope.shareIn(viewModelScope, SharingStarted.WhileSubscribed(0), 0)

    /**
     * Changing either the filter or the sort emits a new pair, and equal pairs are skipped.
     * flatMapLatest cancels the previous pager before the next one starts.
     */
    val systems: Flow<PagingData<SystemUi>> =
        combine(
            filters,
            sortState,
        ) { filter, sort ->
            filter to sort
        }.distinctUntilChanged()
            .flatMapLatest { (filter, sort) ->
                systemsFlow(
                    filter = filter,
                    sort = sort
                )
            }
            .cachedIn(viewModelScope)

    /**
     * Uses page size 30 and prefetch distance 48, so the next page is requested when the visible
     * position is within 48 items of the loaded end. The first emission is empty, with refresh set
     * to Loading and both ends marked complete, so the list clears at once and shows loading.
     */
    private fun systemsFlow(
        filter: SystemsFilter,
        sort: SystemsSort,
    ) = flow<PagingData<SystemUi>> {
        repository.clearCache()
        val params = PagingConfig(30, 48)
        emit(PagingData.empty(LoadStates(LoadState.Loading, LoadState.NotLoading(true), LoadState.NotLoading(true))))

        emitAll(
            Pager(
                config = params,
                pagingSourceFactory = CreateSystemsSourceLambda(
                    repository = repository,
                    filter = filter,
                    sort = sort
                )
            ).flow
        )
    }

    /**
     * Replaces every listed filter field with the value from filtersState, so a field that is null
     * there clears the filter.
     */
    fun applyFilters(filtersState: FiltersState) {
        filterState.update { current ->
            current.copy(
                // Without a scope id the filter falls back to the all-systems scope
                scopeId = (filtersState.scope?.id ?: AllSystemsScope.allSystems.id).toInt(),
                organizationId = filtersState.organization?.id,
                siteId = filtersState.site?.id,
                agentGroupId = filtersState.group?.id,
                computerType = filtersState.deviceType,
                isOnline = filtersState.isOnline,
                tag = filtersState.tag,
                lastSeenOnlineDaysAgo = filtersState.lastSeenOnlineDaysAgo,
                isMaintenance = filtersState.isMaintenance,
                memory = filtersState.memory,
                cpu = filtersState.cpu,
                localIp = filtersState.localIp,
                externalIp = filtersState.externalIp,
                notes = filtersState.notes,
                managementType = filtersState.managementType
            )
        }
        // Sort is updated after the filter, so combine can emit twice. The first pager is then
        // cancelled by flatMapLatest.
        sortState.update { current ->
            current.copy(
                sortColumnId = filtersState.sortColumnId,
                sortOrderId = filtersState.sortOrderId
            )
        }
    }

    /**
     * Trims the query, for example "  pc1 " becomes "pc1". A null query stays null, and the other
     * filter fields are left unchanged.
     */
    fun applySearch(s: String?) {
        filterState.update { current ->
            current.copy(
                searchQuery = s?.trim(),
            )
        }
    }
}
