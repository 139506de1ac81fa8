/*
 * Builds a serializable result of an ad hoc app install command from a SOAP reply, reading only
 * its "IsSuccess" element into one flag.
 */
package com.prilatix.data.types.adhoc

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable

data class InstallAdHocAppCommandResponse(
    val isSuccess: Boolean,
) : Serializable {
    companion object {
        @JvmStatic
        fun createFromSoap(soap: SoapObject): InstallAdHocAppCommandResponse {
            return InstallAdHocAppCommandResponse(isSuccess = KSoapUtil.getBoolean(soap, "IsSuccess"))
        }
    }
}
