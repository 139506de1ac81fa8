/*
 * Builds a serializable snapshot of a document's editor details from a SOAP object. Plain fields
 * are read one by one through KSoapUtil, while DocumentContent arrives as a JSON string that Gson
 * decodes into an array of content sections. Callers use parseFromSoap, which returns null when
 * given no object.
 */
package com.prilatix.data.types.lorsario.document

import com.google.gson.Gson
import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable
import java.util.Date

/**
 * Every property is nullable except DocumentContent. Because it is an array, this data class's
 * equals and hashCode compare it by reference, not by its elements.
 */
data class LorsaRioDocumentEditorDetails (
        val Owner: String?,
        val UpdatedBy: String?,
        val Public: Boolean?,
        val Restricted: Boolean?,
        val Version: String?,
        val DocumentContent: Array<LorsaRioDocumentContentSection> = emptyArray(),
        val Archived: Boolean?,
        val DocumentId: String?,
        val DocumentName: String?,
        val ResourceUrl: String?,
        val PublishedAt: Date?,
        val UpdatedAt: Date?,
        val ExpiresOn: Date?
): Serializable
{
    companion object {
        @JvmStatic
        fun parseFromSoap(item: SoapObject?): LorsaRioDocumentEditorDetails? {

            if (item != null) {
                // DocumentContent is read as text rather than as a nested SOAP object, because it
                // holds JSON that Gson parses below.
                val documentContentJsonString = KSoapUtil.getString(item, "DocumentContent")
                val gson = Gson()
                // If the JSON is malformed, Gson throws instead of returning null, and that
                // exception leaves this method.
                val sections =
                    gson.fromJson(
                        documentContentJsonString,
                        Array<LorsaRioDocumentContentSection>::class.java
                    )

                // A null Gson result falls back to an empty array, matching the emptyArray()
                // default.
                val value = LorsaRioDocumentEditorDetails(
                    KSoapUtil.getString(item, "Owner")
                    ,KSoapUtil.getString(item, "UpdatedBy")
                    ,KSoapUtil.getBoolean(item, "Public")
                    ,KSoapUtil.getBoolean(item, "Restricted")
                    ,KSoapUtil.getString(item, "Version")
                    ,sections ?: emptyArray()
                    ,KSoapUtil.getBoolean(item, "Archived")
                    ,KSoapUtil.getString(item, "DocumentId")
                    ,KSoapUtil.getString(item, "DocumentName")
                    ,KSoapUtil.getString(item, "ResourceUrl")
                    ,KSoapUtil.getIsoDate(item, "PublishedAt")
                    ,KSoapUtil.getIsoDate(item, "UpdatedAt")
                    ,KSoapUtil.getIsoDate(item, "ExpiresOn")
                )
                return value
            }
            // A null item gives null here, whereas the root type's parser throws.
            return null
        }
    }
}
