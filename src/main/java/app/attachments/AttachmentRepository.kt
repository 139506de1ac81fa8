package app.attachments

import android.net.Uri
import app.ticket.AttachmentItem
import app.usecase.ApiResult
import app.usecase.JobCanceller

/**
 * Uploads the files given to [upload], one after another, and gives their attachments.
 */
class AttachmentRepository(private val attachmentModule: AttachmentModule) : JobCanceller<List<AttachmentItem>>() {

    private var uris: List<Uri> = emptyList()

    fun upload(uris: List<Uri>) {
        this.uris = ArrayList(uris)
    }

    override fun execute(): ApiResult<List<AttachmentItem>> =
        ApiResult.Success(uris.map { attachmentModule.upload(it) })
}
