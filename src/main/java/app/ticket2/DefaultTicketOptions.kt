/*
 * Every field defaults to null, so DefaultTicketOptions() called with no arguments presets
 * nothing.
 */
package app.ticket2

data class DefaultTicketOptions(
    val source: GenericObject? = null,
    val ticketType: GenericObject? = null,
    val queue: GenericObject? = null,
    val status: TicketStatus? = null,
    val priority: Priority? = null
)
