package app.ticket2

/** The note type preset for a new note (null when the service flags none as default). */
data class DefaultNoteType(val noteType: GenericObject?)

typealias TicketSummary = DefaultNoteType
