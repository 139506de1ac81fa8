package app.ticket2

import java.io.Serializable

/** A ticket priority: color is the colour text that the service gives, isDefault marks the preset one. */
data class Priority(
    val id: String,
    val name: String,
    val color: String?,
    val isDefault: Boolean
) : Serializable
