/*
 * Maps a SOAP object holding one password entry onto an immutable, Serializable value type. The
 * companion's parseFromSoap reads each property by its element name through KSoapUtil. It passes
 * the values to the constructor by position, so the argument order must match the property order.
 */
package com.prilatix.data.types.lorsario.password

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable
import java.util.Date

data class LorsaRioPasswordDescription(
    val Password: String?,
    val Url: String?,
    val UserName: String?,
    val Notes: String?,
    val CategoryId: String?,
    val ResourceId: String?,
    val ResourceType: String?,
    val OrganizationId: String?,
    val CategoryName: String?,
    val CreatedAt: Date?,
    val UpdatedAt: String?,
    val Archived: Boolean,
    val Restricted: Boolean,
    val OTPSecret: String?,
    val ResourceUrl: String?
) : Serializable {

    companion object {

        @JvmStatic
        fun parseFromSoap(soapObject: SoapObject?): LorsaRioPasswordDescription {

            // A null object throws a RuntimeException instead of returning an empty entry, so
            // callers with an optional node must check for null first.
            if (soapObject == null) throw RuntimeException("Invalid item as LorsaRioPasswordDescription")

            // CreatedAt is parsed as an ISO date into a Date, while UpdatedAt stays a raw string.
            // Archived and Restricted come from getBoolean and are non-null.
            return LorsaRioPasswordDescription(
                KSoapUtil.getString(soapObject, "Password"),
                KSoapUtil.getString(soapObject, "Url"),
                KSoapUtil.getString(soapObject, "UserName"),
                KSoapUtil.getString(soapObject, "Notes"),
                KSoapUtil.getString(soapObject, "CategoryId"),
                KSoapUtil.getString(soapObject, "ResourceId"),
                KSoapUtil.getString(soapObject, "ResourceType"),
                KSoapUtil.getString(soapObject, "OrganizationId"),
                KSoapUtil.getString(soapObject, "CategoryName"),
                KSoapUtil.getIsoDate(soapObject, "CreatedAt"),
                KSoapUtil.getString(soapObject, "UpdatedAt"),
                KSoapUtil.getBoolean(soapObject, "Archived"),
                KSoapUtil.getBoolean(soapObject, "Restricted"),
                KSoapUtil.getString(soapObject, "OTPSecret"),
                KSoapUtil.getString(soapObject, "ResourceUrl")
            )
        }
    }
}
