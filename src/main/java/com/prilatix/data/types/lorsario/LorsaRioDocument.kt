/*
 * Describes a document attached to a configuration and builds it from a SOAP object. It reads
 * DocumentId, DocumentName and OrganizationId plus three date fields parsed through
 * KSoapUtil.getIsoDate.
 */
package com.prilatix.data.types.lorsario

import com.prilatix.data.types.KSoapUtil

import org.ksoap2.serialization.SoapObject

import java.io.Serializable
import java.util.Date

data class LorsaRioDocument(
    val id: Int?,
    val name: String?,
    val organizationId: String?,
    val PublishedAt: Date?,
    val UpdatedAt: Date?,
    val ExpiresOn: Date?
): Serializable {
    companion object {
        @JvmStatic
        fun parseFromSoap(item: SoapObject?): LorsaRioDocument {
            // A null item throws instead of producing a document whose fields are all null.
            if (item == null) {
                throw RuntimeException("Invalid item as LorsaRioDocument")
            }
            // The SOAP names DocumentId and DocumentName fill the id and name properties.
            return LorsaRioDocument(
                KSoapUtil.getInt(item, "DocumentId"),
                KSoapUtil.getString(item, "DocumentName"),
                KSoapUtil.getString(item, "OrganizationId"),
                KSoapUtil.getIsoDate(item, "PublishedAt"),
                KSoapUtil.getIsoDate(item, "UpdatedAt"),
                KSoapUtil.getIsoDate(item, "ExpiresOn"),
            )
        }
    }
}
