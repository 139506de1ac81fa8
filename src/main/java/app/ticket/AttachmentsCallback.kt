package app.ticket

import app.usecase.ApiResult
import app.ticket2.GenericObject

class AttachmentsCallback(
    private val owner: NoteEditorViewModel
) : Function1<ApiResult<List<AttachmentItem>>, Unit> {
    override fun invoke(result: ApiResult<List<AttachmentItem>>) {
        // Failures are dropped by SilentErrorHandler. A loaded list goes to onAttachmentsLoaded.
        result.fold(SilentErrorHandler) { NoteEditorViewModel.onAttachmentsLoaded(owner, it) }
    }
}
