/*
 * Wraps a password lookup response: an optional password entry plus error, redirect and resource
 * URL details. parseFromSoap reads the top-level fields and hands the nested PasswordInfo element
 * to LorsaRioPasswordDescription.parseFromSoap.
 */
package com.prilatix.data.types.lorsario.password

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable

data class LorsaRioPasswordRoot(
    val PasswordInfo: LorsaRioPasswordDescription?,
    val IsError: Boolean?=false,
    var RedirectUrl: String? = "",
    var ResourceUrl: String? = "",
    val ErrorMessage: String? = null
): Serializable {

    companion object {

        @JvmStatic
        fun parseFromSoap(soapObject: SoapObject?): LorsaRioPasswordRoot {

            if (soapObject == null) throw RuntimeException("Invalid item as LorsaRioPasswordRoot")

            val passwordInfoObject = KSoapUtil.getSoapObject(soapObject, "PasswordInfo")
            // The nested parser runs only when the element was found, so its null check never
            // fires from here, and a missing entry gives a null PasswordInfo.
            val passwordInfo = passwordInfoObject?.let { LorsaRioPasswordDescription.parseFromSoap(it) }
            val isError = KSoapUtil.getBoolean(soapObject, "IsError")
            val errorMessage = KSoapUtil.getString(soapObject, "ErrorMessage")
            val redirectUrl = KSoapUtil.getString(soapObject, "RedirectUrl")
            val resourceUrl = KSoapUtil.getString(soapObject, "ResourceUrl")

            // Every argument is passed explicitly, so the constructor defaults apply only when the
            // class is built directly.
            return LorsaRioPasswordRoot(
                passwordInfo,
                isError,
                redirectUrl,
                resourceUrl,
                errorMessage
            )
        }
    }

}
