/*
 * Loads a list of GenericObject sources, keeps the latest one in memory and exposes it as
 * SelectableItem rows built from each source's id and name. Selecting a row by id publishes the
 * matching source as a SOURCE_SELECTED event.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventSink
import app.interactors.GetFavoriteList
import app.resource.Resource
import app.resource.setLoading
import app.resource.setSuccess
import app.ticket2.GenericObject

class SourcesViewModel(
    private val getSources: GetFavoriteList,
    private val observable: EventSink
) : ViewModel() {
  /**
   * Cleared and refilled on each delivered result, so it holds only the latest list; selectSource
   * searches it.
   */
  private val sources: ArrayList<GenericObject> = ArrayList()
  val sourcesLiveData: MutableLiveData<Resource<List<SelectableItem>>> =
    MutableLiveData<Resource<List<SelectableItem>>>()

  fun loadSources() {
    setLoading(sourcesLiveData)

    getSources.load { result ->
      result.observe(ResultObserverTwo(this), {
        sources.clear()
        sources.addAll(it)
        val mapped = sources.map { SelectableItem(it.objectId, it.name, null) }
        setSuccess(sourcesLiveData, mapped)
      })
    }
  }

  fun getSourceList(): List<GenericObject> = sources

  fun selectSource(id: String) {
    // Throws if no loaded source has this id, as happens before any result has arrived.
    val source = sources.find { it.objectId == id }!!
    observable.publish(EventType.SOURCE_SELECTED, source)
  }
}
