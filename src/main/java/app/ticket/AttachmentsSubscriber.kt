/*
 * Unwraps an attachment-list result: success reaches the owner through UpdateAttachmentsFunction,
 * failure goes to NoOpFailureHandler.
 */
package app.ticket

import app.usecase.ApiResult

class AttachmentsSubscriber(val owner: TicketEditViewModel) : (ApiResult<List<AttachmentItem>>) -> Unit {
    override fun invoke(result: ApiResult<List<AttachmentItem>>) {
        result.onResult(NoOpFailureHandler, UpdateAttachmentsFunction(owner))
    }
}
