/*
 * Marks the contact picker's state as failed, with no data and the outcome kept as the error.
 */
package app.ticket

import app.result.Outcome
import app.resource.Resource
import app.resource.ResourceStatus

internal class PostFailureLambda(val viewModel: ContactPickerViewModel) : (Outcome) -> Unit {
    override fun invoke(e: Outcome) {
    viewModel.contactsState.value = Resource(ResourceStatus.FAILURE, null, e)
}

}
