package com.prilatix.data.types.lorsario

import org.ksoap2.serialization.SoapObject

import java.io.Serializable

/**
 * A configuration's location information. No caller reads a field of it; an absent object gives
 * null.
 */
class LorsaRioLocationInfo : Serializable {
    companion object {
        @JvmStatic
        fun parseFromSoap(item: SoapObject?): LorsaRioLocationInfo? = if (item == null) null else LorsaRioLocationInfo()
    }
}
