/*
 * Holds a ticket note being written and saves it with its status, type and uploaded attachments.
 * Creation starts the note-options and ticket requests and subscribes to status, note-type and
 * text events. Uploaded items are kept twice: newAttachments is what save sends, and
 * attachmentItems is the observable list. removeAttachment keeps both in step. save validates,
 * blocks a second submission, then hands the note to updateNote.
 */
package app.ticket

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventSubscriber
import app.interactors.GetItemFlagged
import app.interactors.GetSummary
import app.result.DoneOutcome
import app.resource.Resource
import app.resource.SingleLiveEvent
import app.resource.isLoading
import app.resource.isSuccess
import app.resource.setError
import app.resource.setLoading
import app.ticket2.EditableNote
import app.ticket2.GenericObject
import app.ticket2.NoteKind
import app.ticket2.TicketStatus
import kotlinx.coroutines.launch
import app.attachments.AttachmentRepository
import app.interactors.UpdateNoteUseCase

class NoteEditorViewModel(
    private val getEditableAttachments: AttachmentRepository,
    private val updateNote: UpdateNoteUseCase,
    getTicket: GetItemFlagged,
    getNoteOptions: GetSummary,
    private val subscriber: EventSubscriber,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val ticketStatus = MutableLiveData<TicketStatus>()
    val noteType = MutableLiveData<GenericObject>()
    val attachments = ArrayList<Uri>()
    val attachmentItems = MutableLiveData<List<AttachmentItem>>()
    /**
     * Backed by SavedStateHandle under "note_text", so typed text survives process recreation.
     */
    val noteText = savedStateHandle.getLiveData<String>("note_text")
    private val subscriptionIds = ArrayList<String>()
    private val newAttachments = ArrayList<AttachmentItem>()
    val saveResult = SingleLiveEvent<Resource<Unit>>()

    init {
        getNoteOptions.enqueue(OptionsSubscriberLambda(this))
        getTicket.setParams("", false)
        getTicket.enqueue(ActionHandler2(this))

        // Each id is kept for onCleared; the casts assume the publisher sends the matching type
        // and throw otherwise.
        subscriptionIds.add(
            subscriber.subscribe(EventType.STATUS_SELECTED) {
                ticketStatus.value = it as TicketStatus
            }
        )

        subscriptionIds.add(
            subscriber.subscribe(EventType.NOTE_TYPE_SELECTED) {
                noteType.value = it as GenericObject
            }
        )

        subscriptionIds.add(
            subscriber.subscribe(EventType.TEXT_ENTERED) {
                noteText.value = it as String
            }
        )
    }

    fun addAttachments(items: List<Uri>) {
        attachments.addAll(items)
        getEditableAttachments.upload(items)
        getEditableAttachments.enqueue(AttachmentsCallback(this))
    }

    /**
     * Assumes attachments and attachmentItems share order; each is bounds-checked on its own, so
     * an out-of-range position leaves that list unchanged.
     */
    fun removeAttachment(position: Int) {
        if (attachments.size > position)
            attachments.removeAt(position)

        attachmentItems.value?.let {
            if (position < it.size) {
                val newValue = ArrayList(it)
                // Dropping the item from newAttachments too keeps a removed file out of the next
                // save.
                newAttachments.remove(newValue[position])
                newValue.removeAt(position)
                attachmentItems.value = newValue
            }
        }
    }

    fun save(internal: Boolean) {
        val noteText = noteText.value
        // Missing or blank text ends the save at once with a Stopped error.
        if (noteText.isNullOrBlank()) {
            saveResult.setError(DoneOutcome.Stopped)
            return
        }
        // Missing type or status records a Paused error but does not return; the guard below stops
        // the request.
        if (noteType.value == null || ticketStatus.value == null) {
            saveResult.setError(DoneOutcome.Paused)
        }

        // Skips while a save runs or after one succeeded, so only one note is sent.
        if (saveResult.isLoading || saveResult.isSuccess || ticketStatus.value == null || noteType.value == null)
            return

        saveResult.setLoading()

        updateNote.update(
            note = EditableNote(
                type = NoteKind.NORMAL,
                message = noteText,
                isInternal = internal,
                noteType = noteType.value!!
            ),
            ticketStatus = ticketStatus.value!!,
            attachmentItems = newAttachments
        )

        updateNote.enqueue { res ->
            res.onResult(
                AddEventHandler(this),
                ResetSignalHandler(this)
            )
        }
    }

    companion object {
        /**
         * Records loaded items for the next save and appends them to the displayed list, e.g. [a]
         * plus [b, c] gives [a, b, c]; the LiveData write runs on the main thread through
         * viewModelScope.
         */
        fun onAttachmentsLoaded(
            noteEditorViewModel: NoteEditorViewModel,
            res: List<AttachmentItem>
        ) {
            noteEditorViewModel.newAttachments.addAll(res)
            noteEditorViewModel.viewModelScope.launch {
                noteEditorViewModel.attachmentItems.value =
                    (noteEditorViewModel.attachmentItems.value ?: emptyList()) + res
            }
        }
    }

    /**
     * Removes every subscription made in init, so the subscriber stops calling lambdas that
     * reference this ViewModel.
     */
    override fun onCleared() {
        subscriptionIds.forEach { subscriber.unsubscribe(it) }
    }
}
