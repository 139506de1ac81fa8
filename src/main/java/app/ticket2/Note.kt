/*
 * Holds one posted note: id, posted date, author and kind are required, while attachments, start
 * and end dates and typed references are optional and reassignable.
 */
package app.ticket2

import java.util.ArrayList
import java.util.Date

data class Note (
    val id: String,
    val posted: Date,
    val author: Contact,
    val message: String?,
    val type: NoteKind,
    var attachments: List<Attachment> = ArrayList(),
    var isInternal: Boolean? = null,
    var noteType: GenericObject? = null,
    var start: Date? = null,
    var end: Date? = null,
    var internalMessage: String? = null,
    var role: GenericObject? = null,
    var workType: GenericObject? = null
)
