/*
 * Mutable draft of a note: type is fixed at construction, while message, start, end,
 * internalMessage, role and workType stay writable.
 */
package app.ticket2

import java.util.Date

data class EditableNote(
    val type: NoteKind,
    var message: String? = null,
    val isInternal: Boolean? = null,
    val noteType: GenericObject? = null,
    val attachments: MutableList<Attachment> = ArrayList(),
    var start: Date? = null,
    var end: Date? = null,
    var internalMessage: String? = null,
    var role: GenericObject? = null,
    var workType: GenericObject? = null
)
