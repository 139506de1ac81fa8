/*
 * Holds the result of a token refresh call, built by parseFromSoap from a ksoap2 SoapObject's
 * Success, IsError and ErrorMessage properties through KSoapUtil.
 */
package com.prilatix.data.types.lorsario.refresh_token

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject

data class LorsaRioRefreshTokenResponse(
    val success: Boolean,
    val IsError: Boolean? = false,
    val ErrorMessage: String? = null
){

    companion object {
        @JvmStatic
        fun parseFromSoap(response: SoapObject): LorsaRioRefreshTokenResponse {
            // The parser passes all three arguments, so the constructor defaults apply only to
            // direct callers.
            return LorsaRioRefreshTokenResponse(
                success = KSoapUtil.getBoolean(response, "Success"),
                IsError = KSoapUtil.getBoolean(response, "IsError"),
                ErrorMessage = KSoapUtil.getString(response, "ErrorMessage")
            )
        }
    }
}
