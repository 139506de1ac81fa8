/*
 * Applies default ticket options to the edit view model once they load, then marks the attachment
 * result as successful.
 */
package app.ticket

import app.resource.notifyCurrentValue
import app.resource.setSuccess
import app.ticket2.DefaultTicketOptions

internal class SaveFieldsLambda(val viewModel: TicketEditViewModel, val shouldCopy:Boolean): (DefaultTicketOptions) -> Unit {
    override fun invoke(defaults: DefaultTicketOptions) {
        //Fill the draft with the default options unless copying
        if (!shouldCopy) {
            // A draft must already be set, because a null draft throws here.
            viewModel.ticketDraft.value!!.let { draft ->
                draft.source=defaults.source
                draft.ticketType=defaults.ticketType
                draft.queue=defaults.queue
                draft.status=defaults.status
                draft.priority=defaults.priority
                // The fields are changed in place, which LiveData cannot detect, so observers are
                // notified explicitly.
                viewModel.ticketDraft.notifyCurrentValue()
            }
        }
        viewModel.attachmentResult.setSuccess(Unit)
    }

}
