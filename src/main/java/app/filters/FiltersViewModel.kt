package app.filters

import androidx.lifecycle.ViewModel
import com.prilatix.feature.filters.FiltersState
import com.prilatix.feature.filters.Group
import com.prilatix.feature.filters.Organization
import com.prilatix.feature.filters.Scope
import com.prilatix.feature.filters.Site
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The systems filter screen's state: the filters being edited and the server searches that fill
 * its suggestion fields.
 */
class FiltersViewModel(private val repository: FiltersRepository) : ViewModel() {
    private val mutableState = MutableStateFlow(FiltersState())
    val state: StateFlow<FiltersState> = mutableState.asStateFlow()

    /** The screen opens on the filters that the systems list applies now. */
    fun setFilters(filters: FiltersState) {
        mutableState.value = filters
    }

    /** A site belongs to one organization, so a new organization clears the chosen site and group. */
    fun setOrganization(organization: Organization?) {
        mutableState.update { it.copy(organization = organization, site = null, group = null) }
    }

    /** An agent group belongs to one site, so a new site clears the chosen group. */
    fun setSite(site: Site?) {
        mutableState.update { it.copy(site = site, group = null) }
    }

    fun setGroup(group: Group?) {
        mutableState.update { it.copy(group = group) }
    }

    fun setScope(scope: Scope?) {
        mutableState.update { it.copy(scope = scope) }
    }

    fun setDeviceType(deviceType: Int?) {
        mutableState.update { it.copy(deviceType = deviceType) }
    }

    fun setManagementType(managementType: Int?) {
        mutableState.update { it.copy(managementType = managementType) }
    }

    fun setOnline(isOnline: Boolean?) {
        mutableState.update { it.copy(isOnline = isOnline) }
    }

    suspend fun searchOrganizations(query: String): List<Any?> =
        withContext(Dispatchers.IO) { OrganizationSuggestionsSuspend(repository, query).invoke(this) }

    /** Sites of the chosen organization; none without one. */
    suspend fun searchSites(query: String): List<Any?> = withContext(Dispatchers.IO) {
        SiteSuggestionsSuspend(state.value.organization?.id, repository, query).invoke(this)
    }

    /** Agent groups of the chosen site; none without one. */
    suspend fun searchGroups(query: String): List<Any?> = withContext(Dispatchers.IO) {
        GroupSuggestionsSuspend(state.value.site?.id, repository, query).invoke(this)
    }

    /** The account's system scopes as a Result, from the SOAP client. */
    suspend fun fetchScopes(): Any = withContext(Dispatchers.IO) { ScopesLoadSuspend(repository).invoke(this) }
}
