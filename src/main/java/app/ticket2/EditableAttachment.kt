/*
 * Unlike Attachment, it carries only a non-null Android Uri and no type, size or URL metadata.
 */
package app.ticket2

import android.net.Uri

data class EditableAttachment(
    val id: String,
    val name: String,
    val uri: Uri
)
