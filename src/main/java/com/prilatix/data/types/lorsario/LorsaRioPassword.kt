package com.prilatix.data.types.lorsario

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable

/**
 * One stored password of a configuration's IT documentation, as listed: its id, name and user.
 * Serializable, since it travels in a fragment's arguments.
 */
data class LorsaRioPassword(
    val id: String?,
    val passwordName: String?,
    val userName: String?
) : Serializable {

    companion object {
        @JvmStatic
        fun parseFromSoap(soapObject: SoapObject?): LorsaRioPassword {
            if (soapObject == null) throw RuntimeException("Invalid item as LorsaRioPassword")

            return LorsaRioPassword(
                KSoapUtil.getString(soapObject, "Id"),
                KSoapUtil.getString(soapObject, "PasswordName"),
                KSoapUtil.getString(soapObject, "UserName")
            )
        }
    }
}
