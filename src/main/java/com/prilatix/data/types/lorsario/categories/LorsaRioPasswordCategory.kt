/*
 * Parses one IT documentation password category, its id and name, from a SOAP object into an
 * immutable Kotlin data class, which also gives value equality over both fields.
 */
package com.prilatix.data.types.lorsario.categories

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable

/** A category of IT documentation passwords: its id and name. */
data class LorsaRioPasswordCategory(
    val Id: String?,
    val Name: String?
) : Serializable {

    companion object {
        @JvmStatic
        fun parseFromSoap(soapObject: SoapObject?): LorsaRioPasswordCategory {
            // Null throws instead of returning null, so the return type stays non-null.
            if (soapObject == null) throw RuntimeException("Invalid item as LorsaRioPasswordCategory")

            return LorsaRioPasswordCategory(
                KSoapUtil.getString(soapObject, "Id"),
                KSoapUtil.getString(soapObject, "Name")
            )
        }
    }
}
