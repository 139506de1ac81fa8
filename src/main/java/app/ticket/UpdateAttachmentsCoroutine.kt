/*
 * Appends the given attachments to the view model's current attachment list, each converted to an
 * AttachmentItem with its id and name, and then publishes the combined list.
 */
package app.ticket

import androidx.lifecycle.viewModelScope
import app.ticket2.EditableAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAttachmentsCoroutine(
    private val viewModel: ReplyViewModel,
    private val attachments: List<EditableAttachment>
) {

    suspend fun run() {
        // Copying and mapping run on Dispatchers.IO within the view model scope's context; after
        // withContext returns, the result is assigned on the caller's dispatcher.
        val newList = viewModel.viewModelScope
            .coroutineContext.plus(Dispatchers.IO)
            .let { context ->
                withContext(context) {
                    // Works on a copy, so the list inside the LiveData is not mutated; a missing
                    // value starts from empty. Example: existing [a] plus attachments [b, c] gives
                    // [a, b, c].
                    val oldList = viewModel.attachmentItems.value?.toMutableList() ?: mutableListOf()

                    val newItems = attachments.map { editableAttachment ->
                        AttachmentItem(
                            id = editableAttachment.id,
                            name = editableAttachment.name
                        )
                    }
                    oldList.addAll(newItems)

                    oldList
                }
            }

        // LiveData.value may only be set on the main thread, so run must be called from a
        // main-thread coroutine.
        viewModel.attachmentItems.value = newList
    }
}
