/*
 * Stores each received Outcome as a FAILURE Resource without data in the owner's requestInfo
 * value.
 */
package app.sybefen

import app.resource.Resource
import app.resource.ResourceStatus
import app.result.Outcome

internal class FailureObserver(private val owner: SybeFenViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        owner.requestInfo().value = Resource(ResourceStatus.FAILURE, null, outcome)
    }
}
