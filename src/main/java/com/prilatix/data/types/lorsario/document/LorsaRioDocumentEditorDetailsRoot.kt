/*
 * Wraps a document's editor details together with the service's error flag, error message,
 * redirect URL and resource URL. parseFromSoap hands the nested DocumentInfo object to the details
 * parser and reads the other fields directly.
 */
package com.prilatix.data.types.lorsario.document

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable

/**
 * RedirectUrl and ResourceUrl are var, so they can be reassigned after parsing, while the other
 * properties stay fixed.
 */
data class LorsaRioDocumentEditorDetailsRoot (
        val DocumentInfo: LorsaRioDocumentEditorDetails?,
        val IsError: Boolean? = false,
        var RedirectUrl: String? = null,
        var ResourceUrl: String? = null,
        val ErrorMessage: String? = null
): Serializable
{
    companion object {
        @JvmStatic
        fun parseFromSoap(item: SoapObject?): LorsaRioDocumentEditorDetailsRoot {
            if (item != null) {

                // DocumentInfo can end up null, because the details parser returns null whenever
                // the nested object it receives is null.
                val value = LorsaRioDocumentEditorDetailsRoot(
                    LorsaRioDocumentEditorDetails.parseFromSoap(
                        KSoapUtil.getSoapObject(
                            item,
                            "DocumentInfo"
                        )
                    )
                    ,KSoapUtil.getBoolean(item, "IsError")
                    ,ErrorMessage = KSoapUtil.getString(item, "ErrorMessage")
                    ,RedirectUrl = KSoapUtil.getString(item, "RedirectUrl")
                    ,ResourceUrl = KSoapUtil.getString(item, "ResourceUrl")
                )

                return value
            }
            else {
                // A missing root object is treated as a hard failure.
                throw RuntimeException("Invalid item as LorsaRioDocumentEditorDetailsRoot")
            }
        }
    }
}
