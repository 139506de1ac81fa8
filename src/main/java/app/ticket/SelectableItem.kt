/*
 * Shared list-row model holding an id, a display name and an optional image URL.
 */
package app.ticket

data class SelectableItem(
    val id: String,
    val name: String,
    val imageUrl: String?
)
