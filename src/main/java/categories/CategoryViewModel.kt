/*
 * Holds the category picker's state for its screen: search results and creation results as
 * LiveData, a one-shot close event, the picked id and the last query. searchCategories stores the
 * query so loadCategories can repeat it, posts LOADING, and runs the search task, whose callback
 * maps each entry to a SelectableItem or hands the failure to onSearchFailed. createCategory
 * follows the same LOADING then SUCCESS or FAILURE path through the data source.
 */
package categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.resource.SingleLiveEvent
import app.result.Outcome
import app.result.PendingOutcome
import app.ticket.SelectableItem
import categorydata.CategoryDataSource

/**
 * The category picker of an IT documentation password: searches the categories, keeps the
 * picked one and creates new ones. A search that asks for a new IT documentation sign-in
 * (PendingOutcome.Queued) closes the picker through closeEvent.
 */
class CategoryViewModel(
    private val searchTask: CategorySearchTask,
    private val dataSource: CategoryDataSource,
) : ViewModel() {
    private val categories = MutableLiveData<Resource<List<SelectableItem>>>()
    private val creationResult = MutableLiveData<Resource<CreationResult>>()
    private val closeEvent = SingleLiveEvent<Unit>()
    /**
     * The picked id lives only here; the items in categories do not mark it.
     */
    private var selectedCategoryId: String? = null
    /**
     * Starts empty, so a first loadCategories searches with an empty query.
     */
    private var query = ""

    fun categories(): MutableLiveData<Resource<List<SelectableItem>>> = categories

    fun creationResult(): MutableLiveData<Resource<CreationResult>> = creationResult

    fun closeEvent(): SingleLiveEvent<Unit> = closeEvent

    fun selectedCategoryId(): String? = selectedCategoryId

    fun selectCategory(id: String) {
        selectedCategoryId = id
    }

    fun clearSelectedCategory() {
        selectedCategoryId = null
    }

    fun loadCategories() = searchCategories(query)

    fun searchCategories(query: String) {
        this.query = query
        categories.value = Resource(ResourceStatus.LOADING)
        // The query is set on the task before execute so that run uses it.
        searchTask.setQuery(query)
        searchTask.execute { result ->
            result.fold(::onSearchFailed) { page ->
                val items = page.list.map { SelectableItem(it.Id.orEmpty(), it.Name.orEmpty(), null) }
                categories.value = Resource(ResourceStatus.SUCCESS, items)
            }
        }
    }

    fun createCategory(name: String) {
        creationResult.value = Resource(ResourceStatus.LOADING)
        // The data source's name is lateinit, so it must be set before execute or reading it
        // throws.
        dataSource.setName(name)
        dataSource.execute { result ->
            result.fold({ creationResult.value = Resource(ResourceStatus.FAILURE, failure = it) }) {
                creationResult.value = Resource(ResourceStatus.SUCCESS, it)
            }
        }
    }

    private fun onSearchFailed(outcome: Outcome) {
        categories.value = Resource(ResourceStatus.FAILURE, failure = outcome)
        // Only a Queued outcome closes the picker; other failures stay on screen.
        if (outcome == PendingOutcome.Queued) {
            closeEvent.setValue(Unit)
        }
    }
}
