package com.prilatix.network

import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ConcurrentHashMap

/**
 * An HTTP connection in the manner of HttpURLConnection, carried out by the native curl library
 * (libcurl over the FIPS OpenSSL build that NativeBridge loads). Settings are collected here and
 * handed to native code when the request is performed; a connection that is dropped without
 * disconnect() has its native handle freed by processReferenceQueue.
 */
class CurlServiceConnection(private val url: String) : org.ksoap2.transport.ServiceConnection {
    private val handle: Long = nativeCreate(url)
    private val requestProperties = LinkedHashMap<String, String>()
    private var method = "GET"
    private var connectTimeout = 0
    private var readTimeout = 0
    private var writeTimeout = 0
    private var fixedLength = -1L
    private var performed = false

    init {
        cleaners[PhantomReference(this, queue)] = handle
    }

    fun setConnectTimeout(millis: Int) { connectTimeout = millis }

    fun setReadTimeout(millis: Int) { readTimeout = millis }

    fun setWriteTimeout(millis: Int) { writeTimeout = millis }

    override fun setRequestMethod(method: String) { this.method = method }

    override fun setRequestProperty(key: String, value: String) { requestProperties[key] = value }

    override fun setFixedLengthStreamingMode(length: Long) { fixedLength = length }

    fun enableChunkedStreamingMode() {
        fixedLength = -1L
        requestProperties["Transfer-Encoding"] = "chunked"
    }

    private fun prepare() {
        nativeConfigure(handle, method, connectTimeout, readTimeout, writeTimeout, fixedLength,
            requestProperties.map { "${it.key}: ${it.value}" }.toTypedArray())
    }

    /** The request body; the request is sent when the stream is closed. */
    override fun openOutputStream(): OutputStream {
        prepare()
        performed = true
        return CurlOutputStream(handle)
    }

    private fun perform() {
        if (!performed) {
            prepare()
            nativePerform(handle)
            performed = true
        }
    }

    override fun getResponseCode(): Int {
        perform()
        return nativeResponseCode(handle)
    }

    fun getResponseProperties(): Map<String, String> {
        perform()
        return nativeResponseHeaders(handle).mapNotNull { line ->
            val colon = line.indexOf(':')
            if (colon > 0) line.substring(0, colon).trim() to line.substring(colon + 1).trim() else null
        }.toMap()
    }

    override fun openInputStream(): InputStream {
        perform()
        return CurlInputStream(handle)
    }

    /** The body of a failed request, or null when the request succeeded. */
    override fun getErrorStream(): InputStream? = if (getResponseCode() >= 400) CurlInputStream(handle) else null

    fun cancel() = nativeCancel(handle)

    override fun disconnect() {
        if (cleaners.values.remove(handle)) {
            nativeFree(handle)
        }
    }

    private external fun nativeCreate(url: String): Long
    private external fun nativeConfigure(handle: Long, method: String, connectTimeout: Int, readTimeout: Int,
        writeTimeout: Int, fixedLength: Long, headers: Array<String>)
    private external fun nativePerform(handle: Long)
    private external fun nativeResponseCode(handle: Long): Int
    private external fun nativeResponseHeaders(handle: Long): Array<String>
    private external fun nativeCancel(handle: Long)

    companion object {
        @JvmField
        val companion = this
        private val queue = ReferenceQueue<CurlServiceConnection>()
        private val cleaners = ConcurrentHashMap<PhantomReference<CurlServiceConnection>, Long>()

        /** Frees the native handles of connections that were collected without disconnect(). */
        @JvmStatic
        fun processReferenceQueue() {
            while (true) {
                val ref = queue.poll() ?: return
                cleaners.remove(ref)?.let { nativeFree(it) }
            }
        }

        @JvmStatic
        private external fun nativeFree(handle: Long)
    }
}
