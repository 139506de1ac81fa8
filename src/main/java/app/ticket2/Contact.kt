/*
 * Serializable data class with the same fields as CCAddress except entityType; email and imageUrl
 * may be null.
 */
package app.ticket2

import java.io.Serializable

data class Contact(
    val id: String,
    val name: String,
    val email: String?,
    val imageUrl: String?,
    val isAgent: Boolean
) : Serializable
