package com.prilatix.data.types.lorsario.categories

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable

/**
 * The password categories that match a search, or the error; RedirectUrl is set when the IT
 * documentation sign-in has to be renewed.
 */
data class LorsaRioGetPasswordCategoriesRoot(
    val Categories: List<LorsaRioPasswordCategory>,
    val IsError: Boolean? = false,
    var RedirectUrl: String? = "",
    val ErrorMessage: String? = null
) : Serializable {

    companion object {
        @JvmStatic
        fun parseFromSoap(soapObject: SoapObject?): LorsaRioGetPasswordCategoriesRoot {
            if (soapObject == null) throw RuntimeException("Invalid item as LorsaRioGetPasswordCategoriesRoot")

            return LorsaRioGetPasswordCategoriesRoot(
                KSoapUtil.getSoapProperties(soapObject, "Categories").map { LorsaRioPasswordCategory.parseFromSoap(it) },
                KSoapUtil.getBoolean(soapObject, "IsError"),
                KSoapUtil.getString(soapObject, "RedirectUrl"),
                KSoapUtil.getString(soapObject, "ErrorMessage")
            )
        }
    }
}
