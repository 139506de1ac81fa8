/*
 * Success callback that hands a loaded attachment list to owner.updateAttachments.
 */
package app.ticket

class UpdateAttachmentsFunction(
    val owner: TicketEditViewModel,
) : (List<AttachmentItem>) -> Unit {
    override fun invoke(res: List<AttachmentItem>) {
        owner.updateAttachments(res)
    }
}
