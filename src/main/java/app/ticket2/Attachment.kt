/*
 * Data class for an attachment: id and name are required, and the type, size and URLs may be null.
 */
package app.ticket2

data class Attachment(
    val id: String,
    val name: String,
    val mimeType: String?,
    val size: Long?,
    val url: String?,
    val thumbnailUrl: String?
)
