/*
 * Failure callback: sets the owner's contactsResult to a FAILURE Resource with null data and the
 * Outcome.
 */
package app.ticket

import app.resource.Resource
import app.resource.ResourceStatus
import app.result.Outcome

class FailureHandler(val owner: ContactsViewModel) : (Outcome) -> Unit {
    override fun invoke(res: Outcome) {
        owner.contactsResult.value =
            Resource(ResourceStatus.FAILURE, null, res)
    }
}
