package app.di

import com.prilatix.network.CurlServiceConnection
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import yo.m0_2

/**
 * Single-use call sent over CurlServiceConnection; the client supplies only timeouts and the
 * executor.
 */
class CurlCall(
    private val client: jo.z_2,
    private val interceptors: List<RequestAuthorizerContract>,
    private val originalRequest: jo.b0_2,
) : jo.f_2 {
    @Volatile
    private var executed = false
    @Volatile
    private var canceled = false
    @Volatile
    private var connection: CurlServiceConnection? = null

    override fun B(callback: jo.g) {
        // Check and set share one lock, so two starts of this call cannot both pass.
        synchronized(this) {
            check(!executed) { "Already executed" }
            executed = true
        }

        // Throws ClassCastException unless the client's executor is a ThreadPoolExecutor.
        val threadPoolExecutor = client.n().c() as ThreadPoolExecutor
        threadPoolExecutor.execute(CallbackTask(callback))
    }

    override fun cancel() {
        // The flag is set first, so a call still connecting rechecks it afterwards.
        canceled = true
        connection?.cancel()
    }

    override fun clone(): jo.f_2 = CurlCall(client, interceptors, originalRequest)

    override fun execute(): jo.g0_2 {
        synchronized(this) {
            check(!executed) { "Already executed" }
            executed = true
        }

        var conn: CurlServiceConnection? = null
        try {
            if (canceled) throw IOException("Canceled")
            val newConnection = connect()
            conn = newConnection
            this.connection = newConnection
            // Rechecked because cancel() may have run before connection was assigned.
            if (canceled) {
                newConnection.cancel()
                throw IOException("Canceled")
            }
            return parseResponse(newConnection)
        } finally {
            // Runs on every exit; parseResponse has already read the body into memory.
            conn?.disconnect()
        }
    }

    override fun isCanceled(): Boolean = canceled

    override fun request(): jo.b0_2 = originalRequest

    override fun timeout(): m0_2 = m0_2.d

    private fun connect(): CurlServiceConnection {
        var requestToExecute: jo.b0_2 = originalRequest
        for (interceptor in interceptors) {
            requestToExecute = interceptor.authorize(requestToExecute)
        }

        val connection = CurlServiceConnection(requestToExecute.j().toString())

        connection.setConnectTimeout(client.j())
        connection.setReadTimeout(client.E())
        connection.setWriteTimeout(client.I())

        connection.setRequestMethod(requestToExecute.h())
        requestToExecute.f().forEach { (k, v) -> connection.setRequestProperty(k, v) }

        requestToExecute.a()?.let { body ->
            val len = body.contentLength()
            when {
                // A length of -1 means unknown, so the body is chunked instead.
                len != -1L -> connection.setFixedLengthStreamingMode(len)
                else -> connection.enableChunkedStreamingMode()
            }

            body.contentType()?.let { connection.setRequestProperty("Content-Type", it.toString()) }

            connection.openOutputStream().use { os ->
                val sink = yo.y_2.c(yo.y_2.g(os))
                body.writeTo(sink)
                // Flush before os closes, or bytes buffered in sink are lost.
                sink.flush()
            }
        }
        return connection
    }

    private fun parseResponse(connection: CurlServiceConnection): jo.g0_2 {
        val statusCode = connection.getResponseCode()
        val headersBuilder = jo.u_2.a_2()
        connection.getResponseProperties().forEach { headersBuilder.a(it.key, it.value) }
        val headers = headersBuilder.e()

        // Non-2xx statuses read the error stream; when it is absent the body is empty.
        val bodyStream = if (statusCode in 200..299) connection.openInputStream() else connection.getErrorStream() ?: ByteArrayInputStream("".toByteArray())
        val bodyBytes = bodyStream.use { it.readBytes() }

        // Codes not listed below get the reason "Unknown"; the protocol is always reported as
        // HTTP/1.1.
        return jo.g0_2.a_2()
            .q(originalRequest)
            .o(jo.a0_2.HTTP_1_1)
            .f(statusCode)
            .l(when(statusCode) {
                200 -> "OK"
                201 -> "Created"
                204 -> "No Content"
                400 -> "Bad Request"
                401 -> "Unauthorized"
                403 -> "Forbidden"
                404 -> "Not Found"
                500 -> "Internal Server Error"
                else -> "Unknown"
            })
            .j(headers)
            .b(jo.h0_2.b_2.b(bodyBytes, headers.c("Content-Type")?.let { jo.x_2.a_2.b(it) }))
            .c()
    }

    private inner class CallbackTask(private val callback: jo.g) : Runnable {
        override fun run() {
            // Pool threads are reused, so the original name is restored in finally.
            val originalName = Thread.currentThread().name
            Thread.currentThread().name = "CurlCall ${originalRequest.j()}"
            var conn: CurlServiceConnection? = null
            try {
                if (isCanceled()) {
                    callback.onFailure(this@CurlCall, IOException("Canceled"))
                    return
                }
                val newConnection = connect()
                conn = newConnection
                this@CurlCall.connection = newConnection
                if (isCanceled()) {
                    newConnection.cancel()
                    throw IOException("Canceled")
                }
                val response = parseResponse(newConnection)
                callback.onResponse(this@CurlCall, response)
            } catch (e: IOException) {
                callback.onFailure(this@CurlCall, e)
            } finally {
                conn?.disconnect()
                Thread.currentThread().name = originalName
            }
        }
    }
}
