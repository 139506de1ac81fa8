/*
 * Exposes one Note through noteLiveData: loadNote first posts a loading state, gives the id to the
 * lookup interactor, then starts it and posts each note it delivers as a success.
 */
package app.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.interactors.GetItemById
import app.resource.Resource
import app.resource.setLoading
import app.resource.setSuccess
import app.ticket2.Note

class NoteViewModel(
  private val getNote: GetItemById
) : ViewModel() {
  /**
   * Holds no value until loadNote runs.
   */
  val noteLiveData: MutableLiveData<Resource<Note>> = MutableLiveData<Resource<Note>>()

  fun loadNote(id: String?) {
    setLoading(noteLiveData)

    getNote.setItemId(id)
    getNote.load { result ->
      result.observe(ResultObserver(this), {
        setSuccess(noteLiveData, it)
      })
    }
  }
}
