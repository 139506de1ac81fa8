/*
 * Describes one attachment: fullName joins name and extension with a dot, and mimeType comes from
 * Android's MimeTypeMap.
 */
package app.ticket

import android.webkit.MimeTypeMap

data class AttachmentItem(
    val id: String,
    val name: String,
    val extension: String,
    val canRemove: Boolean,
) {
    constructor(id: String, name: String) : this(id, name, "", true)

    val fullName: String = if (extension.isNotEmpty()) {
        "$name.$extension"
    } else {
        name
    }

    val mimeType: String? = when {
        extension.isEmpty() -> "*/*"
        extension.contains("/") -> "*/*"
        else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
