/*
 * Appends the given attachments, each turned into an AttachmentItem with its id and name, to the
 * view model's current attachment list and passes the combined list to m.
 */
package app.ticket

import app.ticket2.EditableAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

class UpdateAttachmentsJob(
    private val viewModel: TicketEditViewModel,
    private val attachments: List<EditableAttachment>
) {
    suspend fun run() {
        // Builds the list on the IO dispatcher within the view model scope's context; a null
        // current value starts from an empty list.
        val attachmentItems = withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
            val list = viewModel.getAttachmentItems().value?.toMutableList() ?: mutableListOf()
            list.addAll(attachments.map { AttachmentItem(it.id, it.name) })
            list
        }
        viewModel.getAttachmentItems().m(attachmentItems)
    }
}
