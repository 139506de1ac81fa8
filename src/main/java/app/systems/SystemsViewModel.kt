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
import x6.y1_2
import x6.n0_2
import x6.p0_2
import x6.t_2
import x6.v1_2
import x6.w1_2

class SystemsViewModel(
    internal val repository: SystemsRepository,
    filterId: Int?,
) : ViewModel() {
    private val filterState = MutableStateFlow<SystemsFilter>(
        SystemsFilter(
            id = filterId,
            search = ""
        )
    )
    private val sortState = MutableStateFlow(SystemsSort())
    val filters = filterState.asStateFlow()

    internal val refreshTrigger = MutableSharedFlow<Event<Boolean>>()
    val refreshState = refreshTrigger.asSharedFlow()

    val online = repository.loading

    /**
     * Switches to the newly selected instance's scope flow; with no instance nothing is emitted,
     * and repeated equal scopes are dropped.
     */
    private val selectedScope: Flow<Long> = InstanceManager.selectedInstanceStateFlow
        .flatMapLatest { preferences ->
            preferences?.scopeFlow ?: emptyFlow()
        }.distinctUntilChanged()

    /**
     * Upstream stops as soon as the last subscriber leaves, and with no replay a new subscriber
     * sees only later scopes.
     */
    private val lastSeenWindow = selectedScope.shareIn(viewModelScope, SharingStarted.WhileSubscribed(0), 0)

    /**
     * An equal filter and sort pair does not restart the flow; a changed pair cancels the previous
     * source through flatMapLatest.
     */
    val systems: Flow<y1_2<SystemUi>> = t_2.a(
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
            },
        viewModelScope
    )

    private fun systemsFlow(
        filter: SystemsFilter,
        sort: SystemsSort,
    ) = flow<y1_2<SystemUi>> {
        // The repository cache is cleared on every new filter or sort pair, before anything is
        // emitted.
        repository.clearCache()
        val params = w1_2(30, 48)
        // This initial value goes out before the source emits anything.
        emit(y1_2.c_2.a(p0_2(n0_2.b_2.b, n0_2.c_2(true), n0_2.c_2(true))))

        emitAll(
            v1_2(
                params,
                CreateSystemsSourceLambda(
                    repository = repository,
                    filter = filter,
                    sort = sort
                )
            ).a()
        )
    }

    fun applyFilters(filtersState: FiltersState) {
        // search is not set here, so a filter change keeps the current search text.
        filterState.update { current ->
            current.copy(
                // Without a scope id the filter falls back to the all-systems scope
                id = (filtersState.scope?.id ?: AllSystemsScope.allSystems.id).toInt(),
                organization = filtersState.organization?.id,
                site = filtersState.site?.id,
                group = filtersState.group?.id,
                deviceType = filtersState.deviceType,
                online = filtersState.isOnline,
                tag = filtersState.tag,
                lastSeenOnlineDaysAgo = filtersState.lastSeenOnlineDaysAgo,
                maintenance = filtersState.isMaintenance,
                memory = filtersState.memory,
                cpu = filtersState.cpu,
                localIp = filtersState.localIp,
                externalIp = filtersState.externalIp,
                notes = filtersState.notes,
                managementType = filtersState.managementType
            )
        }
        // Set after the filter, so combine can briefly pair the new filter with the old sort;
        // flatMapLatest then cancels that flow.
        sortState.update { current ->
            current.copy(
                sortColumn = filtersState.sortColumnId,
                sortOrder = filtersState.sortOrderId
            )
        }
    }

    /**
     * Null stays null; whitespace-only input becomes an empty string.
     */
    fun applySearch(s: String?) {
        filterState.update { current ->
            current.copy(
                search = s?.trim(),
            )
        }
    }
}
