/*
 * Immutable team record built from a SOAP object by parse, which reads each field from the
 * property of the matching name.
 */
package com.prilatix.data.types.actions

import androidx.annotation.Keep
import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable

@Keep
data class Team(
    val id: Int,
    val name: String,
    val description: String?,
    val memberCount: Int,
    val isApiTokenTeam: Boolean,
    val isDefault: Boolean
): Serializable {
    companion object {
        fun parse(item: SoapObject?): Team {
            // A null item throws instead of returning a partial team.
            item ?: throw RuntimeException("Invalid item")

            // The arguments follow the constructor order, so a new field needs its lookup added
            // here in the same position.
            return Team(KSoapUtil.getInt(item, "Id"),
                KSoapUtil.getString(item, "Name"),
                KSoapUtil.getString(item, "Description"),
                KSoapUtil.getInt(item, "MemberCount"),
                KSoapUtil.getBoolean(item, "IsApiTokenTeam"),
                KSoapUtil.getBoolean(item, "IsDefault")
            )
        }
    }
}
