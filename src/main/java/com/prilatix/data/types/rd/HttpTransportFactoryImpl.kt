package com.prilatix.data.types.rd

import org.ksoap2.transport.HttpTransportSE
import app.remote.CurlConnectionProvider

class HttpTransportFactoryImpl(
    private val isFipsEnabled: Boolean
) {
    /**
     * With FIPS on, this returns the curl-backed CurlConnectionProvider behind the same HttpTransportSE type.
     * Otherwise it returns a plain HttpTransportSE.
     */
    fun create(url: String, timeout: Int): HttpTransportSE {
        return if (isFipsEnabled) {
            CurlConnectionProvider(url, timeout)
        } else {
            HttpTransportSE(url, timeout)
        }
    }
}
