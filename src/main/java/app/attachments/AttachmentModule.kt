package app.attachments

import android.content.Context
import android.net.Uri
import android.util.Base64
import app.ticket.AttachmentItem
import app.tickets.TicketApi
import files.FileUtils
import com.prilatix.data.types.KSoapUtil

/**
 * Uploads a picked file (a content Uri) to the ticketing server and gives the attachment that the
 * server made of it, which a ticket or a note then names by its id.
 */
class AttachmentModule(private val context: Context) {

    fun upload(uri: Uri): AttachmentItem {
        val fileName = FileUtils.getFileName(context, uri)
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val response = TicketApi(context).uploadAttachment(fileName, Base64.encodeToString(bytes, Base64.NO_WRAP))
        val dot = fileName.lastIndexOf('.')
        return if (dot > 0) {
            AttachmentItem(KSoapUtil.getString(response, "Id"), fileName.substring(0, dot), fileName.substring(dot + 1), true)
        } else {
            AttachmentItem(KSoapUtil.getString(response, "Id"), fileName)
        }
    }
}
