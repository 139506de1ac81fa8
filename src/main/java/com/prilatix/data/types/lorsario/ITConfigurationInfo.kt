/*
 * Holds the configuration details nested inside a LorsaRio and builds them from a SOAP object.
 * parseFromSoap reads the string fields directly and hands the PurchaseInfo and LocationInfo
 * sub-objects to their own parsers. It maps each Passwords and Documents entry through the
 * matching parseFromSoap, then passes everything positionally to the constructor.
 */
package com.prilatix.data.types.lorsario

import com.prilatix.data.types.KSoapUtil

import org.ksoap2.serialization.SoapObject

import java.io.Serializable

/**
 * Serializable so it can be held inside the Serializable LorsaRio; all of its fields may be
 * null.
 */
data class ITConfigurationInfo(
    val PurchaseInfo: LorsaRioPurchaseInfo? = null,
    val LocationInfo: LorsaRioLocationInfo? = null,
    val Passwords: List<LorsaRioPassword?>? = ArrayList<LorsaRioPassword?>(),
    val Documents: List<LorsaRioDocument>? = emptyList(),
    val Notes: String?,
    val OrganizationId: String?,
    var ResourceUrl: String?
): Serializable {
    companion object {
        @JvmStatic
        fun parseFromSoap(item: SoapObject?): ITConfigurationInfo {
            // A null input fails at once with a RuntimeException instead of yielding an empty
            // instance.
            if (item == null) {
                throw RuntimeException("Invalid item as ITConfigurationInfo")
            }
            val purchaseInfoObject = KSoapUtil.getSoapObject(item, "PurchaseInfo")
            val notes = KSoapUtil.getString(item, "Notes")
            val organizationId = KSoapUtil.getString(item, "OrganizationId")
            val locationInfoObject = KSoapUtil.getSoapObject(item, "LocationInfo")
            val passwords = KSoapUtil.getSoapProperties(item, "Passwords")
                .map { LorsaRioPassword.parseFromSoap(it) }
                .toMutableList()
            val documents = KSoapUtil.getSoapProperties(item, "Documents")
                .map { LorsaRioDocument.parseFromSoap(it) }
            val resourceUrl = KSoapUtil.getString(item, "ResourceUrl")
            // The arguments are positional, so their order must match the constructor's property
            // order. The sub-objects go to their parsers exactly as read, with no null check here.
            return ITConfigurationInfo(
                LorsaRioPurchaseInfo.createFromSoap(purchaseInfoObject),
                LorsaRioLocationInfo.parseFromSoap(locationInfoObject),
                passwords,
                documents,
                notes,
                organizationId,
                resourceUrl
            )
        }
    }
}
