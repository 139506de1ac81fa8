/*
 * Forwards every write and close straight to native functions for the handle given at
 * construction, with no bounds checks or buffering in Kotlin.
 */
package com.prilatix.network

import java.io.OutputStream

class CurlOutputStream(private val nativeHandle: Long) : OutputStream() {
    private external fun nativeWrite(handle: Long, b: ByteArray, off: Int, len: Int)
    private external fun nativeWriteByte(handle: Long, b: Int)
    private external fun nativeCloseOutput(handle: Long)

    override fun close() {
        nativeCloseOutput(nativeHandle)
    }

    override fun write(b: Int) {
        // The int is passed to native code unchanged. Under the OutputStream contract, only its
        // low eight bits form the byte.
        nativeWriteByte(nativeHandle, b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        nativeWrite(nativeHandle, b, off, len)
    }
}
