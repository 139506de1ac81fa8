package com.prilatix.data.types.rd

import fq.a_2
import app.remote.CurlConnectionProvider

class HttpTransportFactoryImpl(
    private val isFipsEnabled: Boolean
) {
    /**
     * With FIPS on, this returns the curl-backed CurlConnectionProvider behind the same a_2 type.
     * Otherwise it returns a plain a_2.
     */
    fun create(url: String, timeout: Int): a_2 {
        return if (isFipsEnabled) {
            CurlConnectionProvider(url, timeout)
        } else {
            a_2(url, timeout)
        }
    }
}
