/*
 * Serializable named reference tagged with an ObjectType; objectId simply returns id.
 */
package app.ticket2

import java.io.Serializable

data class GenericObject(
        val id: String,
        val name: String,
        val type: ObjectType,
        val isDefault: Boolean
) : Serializable {
    val objectId: String get() = id
}
