package app.filters

import androidx.lifecycle.ViewModel
import com.prilatix.feature.filters.FiltersState
import com.prilatix.feature.filters.Organization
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

    /** A site belongs to one organization, so a new organization clears the chosen site. */
    fun setOrganization(organization: Organization?) {
        mutableState.update { it.copy(organization = organization, site = null) }
    }

    suspend fun searchOrganizations(query: String): List<Any?> =
        withContext(Dispatchers.IO) { OrganizationSuggestionsSuspend(repository, query).invoke(this) }
}
