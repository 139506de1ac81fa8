/*
 * Models a LorsaRio response made of status flags, a redirect URL, optional configuration and
 * error details, and builds it from a SOAP object. createFromSoap reads each field through
 * KSoapUtil and prints trace lines to standard output. It delegates the nested ConfigurationInfo
 * to ITConfigurationInfo.parseFromSoap.
 */
package com.prilatix.data.types.lorsario

import com.prilatix.data.types.KSoapUtil

import org.ksoap2.serialization.SoapObject

import java.io.Serializable

data class LorsaRio(
    var NoDataAvailableYet: Boolean = false,
    var ReadOnly: Boolean = false,
    var AuthorizationRequired: Boolean = false,
    var RedirectUrl: String? = "",
    var ConfigurationInfo: ITConfigurationInfo? = null,
    val IsError: Boolean? = false,
    val ErrorMessage: String? = null
) : Serializable {
    companion object {
        @JvmStatic
        fun createFromSoap(item: SoapObject?): LorsaRio {
            println("itDeb confInfo")
            // Null input throws, and the trace line above is printed first either way.
            if (item == null) {
                throw RuntimeException("Invalid item as LorsaRio")
            }
            val redirectUrl = KSoapUtil.getString(item, "RedirectUrl")
            val noDataAvailableYet = KSoapUtil.getBoolean(item, "NoDataAvailableYet")
            val readOnly = KSoapUtil.getBoolean(item, "ReadOnly")
            val authorizationRequired = KSoapUtil.getBoolean(item, "AuthorizationRequired")
            val isError = KSoapUtil.getBoolean(item, "IsError")
            val errorMessage = KSoapUtil.getString(item, "ErrorMessage")
            val confInfoObject = KSoapUtil.getSoapObject(item, "ConfigurationInfo")
            println("itDeb confInfo $confInfoObject")
            // ITConfigurationInfo.parseFromSoap throws on null, so a missing ConfigurationInfo
            // becomes a null property here instead.
            val confInfo = if (confInfoObject != null) ITConfigurationInfo.parseFromSoap(confInfoObject) else null
            println("itDeb configuration info $confInfo")

            // The positional arguments follow the constructor's property order.
            return LorsaRio(
                noDataAvailableYet,
                readOnly,
                authorizationRequired,
                redirectUrl,
                confInfo,
                isError,
                errorMessage
            )
        }
    }
}
