package app.ticket

import androidx.lifecycle.SavedStateHandle
import app.event.EventSubscriber
import app.interactors.ContactsUseCase
import app.interactors.GetItemFlagged
import app.interactors.GetSummary
import app.attachments.AttachmentRepository

/**
 * Returns a NoteEditorViewModel built from five scope dependencies.
 */
object AttachmentsViewModel : Function2<yp.a_2, vp.a_2, Any> {
    override fun invoke(
        scope: yp.a_2,
        context: vp.a_2
    ): Any {
        val attachmentrepository: AttachmentRepository = scope.c(AttachmentRepository::class, null)
        val contactsusecase: ContactsUseCase = scope.c(ContactsUseCase::class, null)
        val itemflaggedusecase: GetItemFlagged = scope.c(GetItemFlagged::class, null)
        val summaryusecase: GetSummary = scope.c(GetSummary::class, null)
        val eventsubscriber: EventSubscriber = scope.c(EventSubscriber::class, null)
        // A new, empty SavedStateHandle is passed, so no saved state carries over.
        return NoteEditorViewModel(attachmentrepository, contactsusecase, itemflaggedusecase, summaryusecase, eventsubscriber, SavedStateHandle())
    }
}
