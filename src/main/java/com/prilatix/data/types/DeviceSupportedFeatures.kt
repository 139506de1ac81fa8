/*
 * Encodes two flags as digits, mfaPush first, so true and false gives "10".
 */
package com.prilatix.data.types

data class DeviceSupportedFeatures(
    val mfaPush: Boolean = false,
    val enhancedRbac: Boolean = false
)  {
    val asFeaturesString: String
    get() {
        return "${if (mfaPush) 1 else 0}${if (enhancedRbac) 1 else 0}"
    }
}
