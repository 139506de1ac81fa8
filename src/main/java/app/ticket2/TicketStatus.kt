package app.ticket2

import java.io.Serializable

/** A ticket status with its colours as the service gives them; sequence is kept as text. */
data class TicketStatus(
    val id: String,
    val name: String,
    val sequence: String?,
    val fontColor: String?,
    val backgroundColor: String?,
    val isDefault: Boolean
) : Serializable
