package app.ticket

import app.usecase.ApiResult
import app.ticket2.GenericObject

class AttachmentsCallback(
    private val owner: NoteEditorViewModel
) : Function1<ApiResult<List<GenericObject>>, Unit> {
    override fun invoke(result: ApiResult<List<GenericObject>>) {
        // Failures are dropped by SilentErrorHandler. A loaded list goes to updateAttachments.
        result.fold(SilentErrorHandler, owner::updateAttachments)
    }
}
