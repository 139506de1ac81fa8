package com.prilatix.data.types.lorsario.createpassword

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject

/**
 * The server's answer to the password create: an error with its message, or a redirect URL when the
 * IT documentation sign-in has to be renewed.
 */
data class CreatePasswordParametersResponse(
    val isError: Boolean?,
    val redirectUrl: String?,
    val errorMessage: String?
) {
    companion object {
        @JvmStatic
        fun parseFromSoap(soapObject: SoapObject?): CreatePasswordParametersResponse {
            if (soapObject == null) throw RuntimeException("Invalid item as CreatePasswordParametersResponse")

            return CreatePasswordParametersResponse(
                KSoapUtil.getBoolean(soapObject, "IsError"),
                KSoapUtil.getString(soapObject, "RedirectUrl"),
                KSoapUtil.getString(soapObject, "ErrorMessage")
            )
        }
    }
}
