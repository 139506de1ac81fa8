/*
 * Turns a SOAP reply into the list of ad hoc installable applications, plus an error flag and
 * message. The outer createFromSoap maps each child of the "Applications" element through
 * AdHocProduct.createFromSoap in order. Each product reads its id, name, version, icon URL and a
 * status enum. All types are Serializable, so the full list can pass through Java serialization.
 */
package com.prilatix.data.types.adhoc.hocinstallationlist

import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.Serializable

/**
 * The defaults serve direct construction only; createFromSoap fills list, isError and errorMessage
 * from the reply.
 */
data class AdHocInstallationListResponse (
    var list: List<AdHocProduct> = emptyList(),
    val isError: Boolean? = false,
    val errorMessage: String? = null,
) : Serializable {
    data class AdHocProduct(
        val id: String?,
        val name: String?,
        val version: String?,
        val adHocProductStatus: AdHocProductStatus?,
        val iconUrl: String?
    ) : Serializable {
        /**
         * These are the states a product can be in; declaration order fixes the ordinals, so
         * AlreadyInstalled is 0 and ForbiddenDueSystemPolicy is 3.
         */
        enum class AdHocProductStatus {
            AlreadyInstalled,
            ReadyToInstall,
            ForbiddenDueGlobalPolicy,
            ForbiddenDueSystemPolicy
        }

        companion object {
            @JvmStatic
            fun createFromSoap(soap: SoapObject): AdHocProduct {
                // Named arguments make the order here, which differs from the constructor's,
                // irrelevant to which field gets which value.
                return AdHocProduct(
                    iconUrl = KSoapUtil.getString(soap, "IconUrl"),
                    id = KSoapUtil.getString(soap, "Id"),
                    name = KSoapUtil.getString(soap, "Name"),
                    version = KSoapUtil.getString(soap, "Version"),
                    adHocProductStatus = KSoapUtil.getEnum(soap, "Status", AdHocProductStatus::class.java)
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun createFromSoap(soap: SoapObject): AdHocInstallationListResponse {
            return AdHocInstallationListResponse(
                list = KSoapUtil.getSoapProperties(soap, "Applications").map { AdHocProduct.createFromSoap(it) },
                isError = KSoapUtil.getBoolean(soap, "IsError"),
                errorMessage = KSoapUtil.getString(soap, "ErrorMessage")
            )
        }
    }
}
