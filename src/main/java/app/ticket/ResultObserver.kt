/*
 * Passes each Outcome it receives to NoteViewModel's noteLiveData as an error.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class ResultObserver(private val owner: NoteViewModel) : (Outcome) -> Unit {
    override fun invoke(it: Outcome) {
        owner.noteLiveData.setError(it)
    }
}
