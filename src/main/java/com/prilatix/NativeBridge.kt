/*
 * Loads the native libraries on first use of the object and exposes two native FIPS calls.
 */
package com.prilatix

object NativeBridge {
    init {
        System.loadLibrary("ssl")
        System.loadLibrary("crypto")
        System.loadLibrary("curl")
        System.loadLibrary("native-lib")
    }

    external fun isFipsEnabled(): Boolean
    external fun enableFips(path: String): Boolean
}
