/*
 * Passes each Outcome it receives to SourcesViewModel's sourcesLiveData as an error.
 */
package app.ticket

import app.resource.setError
import app.result.Outcome

class ResultObserverTwo(private val owner: SourcesViewModel) : (Outcome) -> Unit {
    override fun invoke(it: Outcome) {
        owner.sourcesLiveData.setError(it)
    }
}
