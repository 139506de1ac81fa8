package com.prilatix.data.types.lorsario

import org.ksoap2.serialization.SoapObject

import java.io.Serializable

/**
 * A configuration's purchase information. No caller reads a field of it; an absent object gives
 * null.
 */
class LorsaRioPurchaseInfo : Serializable {
    companion object {
        @JvmStatic
        fun createFromSoap(item: SoapObject?): LorsaRioPurchaseInfo? = if (item == null) null else LorsaRioPurchaseInfo()
    }
}
