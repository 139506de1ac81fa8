/*
 * Serializable data class, so equality and hashing compare all six fields; email and imageUrl may
 * be null.
 */
package app.ticket2

import java.io.Serializable

data class CCAddress(
    val id: String,
    val name: String,
    val email: String?,
    val imageUrl: String?,
    val isAgent: Boolean,
    val entityType: Int
) : Serializable
