/*
 * Reads bytes through a native function, using the handle given at construction.
 */
package com.prilatix.network

import java.io.InputStream

class CurlInputStream(private val nativeHandle: Long) : InputStream() {
    private external fun nativeRead(handle: Long, b: ByteArray, off: Int, len: Int): Int

    private val buffer = ByteArray(1)

    override fun read(): Int {
        val numRead = read(buffer, 0, buffer.size)
        return if (numRead == -1) {
            -1
        } else {
            // Masking to the range 0..255 keeps a 0xFF byte from reading as -1, which signals end
            // of stream.
            buffer[0].toInt() and 0xFF
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        // Bounds follow the InputStream contract, and a zero length returns 0 without calling
        // native code.
        if (off < 0 || len < 0 || len > b.size - off) {
            throw IndexOutOfBoundsException()
        }

        if (len == 0) {
            return 0
        }

        return nativeRead(nativeHandle, b, off, len)
    }
}
