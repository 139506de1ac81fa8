/*
 * Koin definition that pulls five dependencies from the scope by type and builds a
 * NoteEditorViewModel from them; the declared return type is Any, so callers receive the instance
 * untyped.
 */
package app.ticket

import androidx.lifecycle.SavedStateHandle
import app.event.EventSubscriber
import app.interactors.ContactsUseCase
import app.interactors.GetItemFlagged
import app.interactors.GetSummary
import app.attachments.AttachmentRepository

object AttachmentsViewModel : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        context: org.koin.core.parameter.ParametersHolder
    ): Any {
        val attachmentrepository: AttachmentRepository = scope.get(AttachmentRepository::class, null)
        val contactsusecase: ContactsUseCase = scope.get(ContactsUseCase::class, null)
        val itemflaggedusecase: GetItemFlagged = scope.get(GetItemFlagged::class, null)
        val summaryusecase: GetSummary = scope.get(GetSummary::class, null)
        val eventsubscriber: EventSubscriber = scope.get(EventSubscriber::class, null)
        // A new SavedStateHandle is created here, so the view model starts with no saved entries
        // instead of restored state.
        return NoteEditorViewModel(attachmentrepository, contactsusecase, itemflaggedusecase, summaryusecase, eventsubscriber, SavedStateHandle())
    }
}
