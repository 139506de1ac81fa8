/*
 * Implements OkHttp's Call on CurlServiceConnection, so OkHttp and Retrofit callers can send
 * requests through it. execute runs on the caller's thread, and enqueue gives a CallbackTask to
 * the client's dispatcher executor. Both paths use connect, which passes the request through each
 * authorizer in order and copies timeouts, method, headers and body onto the connection. Both also
 * use parseResponse, which reads the whole body into memory and builds an OkHttp Response. Each
 * instance runs once, and the volatile fields let cancel, called from another thread, stop the
 * active connection.
 */
package app.di

import com.prilatix.network.CurlServiceConnection
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import okio.buffer
import okio.sink

class CurlCall(
    private val client: okhttp3.OkHttpClient,
    private val interceptors: List<RequestAuthorizerContract>,
    private val originalRequest: okhttp3.Request,
) : okhttp3.Call {
    /**
     * Set under the instance lock, so a second execute or enqueue fails check with
     * IllegalStateException.
     */
    @Volatile
    private var executed = false
    /**
     * Checked before and after connecting, because cancel can set it from any thread at any time.
     */
    @Volatile
    private var canceled = false
    /**
     * Published so that cancel can reach the connection in use; it is null until the first connect
     * returns.
     */
    @Volatile
    private var connection: CurlServiceConnection? = null

    override fun enqueue(callback: okhttp3.Callback) {
        synchronized(this) {
            check(!executed) { "Already executed" }
            executed = true
        }

        // The task goes straight to the executor, not through Dispatcher.enqueue, so the
        // dispatcher's request limits do not apply; a non-ThreadPoolExecutor executor makes this
        // cast throw ClassCastException.
        val threadPoolExecutor = client.dispatcher.executorService as ThreadPoolExecutor
        threadPoolExecutor.execute(CallbackTask(callback))
    }

    /**
     * Cancels only a connection already stored; if connect is still running, the canceled check
     * after it catches the flag.
     */
    override fun cancel() {
        canceled = true
        connection?.cancel()
    }

    /**
     * Returns a new, unexecuted call with the same client, authorizers and request, so the request
     * can be run again.
     */
    override fun clone(): okhttp3.Call = CurlCall(client, interceptors, originalRequest)

    override fun execute(): okhttp3.Response {
        synchronized(this) {
            check(!executed) { "Already executed" }
            executed = true
        }

        // Kept local so that finally disconnects only a connection this run created.
        var conn: CurlServiceConnection? = null
        try {
            if (canceled) throw IOException("Canceled")
            val newConnection = connect()
            conn = newConnection
            this.connection = newConnection
            // Checked again because cancel may have run while connect was working, when no
            // connection was stored for it to cancel.
            if (canceled) {
                newConnection.cancel()
                throw IOException("Canceled")
            }
            return parseResponse(newConnection)
        } finally {
            // Also runs on success, because parseResponse has already read the body into memory.
            conn?.disconnect()
        }
    }

    override fun isCanceled(): Boolean = canceled

    override fun isExecuted(): Boolean = executed

    override fun request(): okhttp3.Request = originalRequest

    /**
     * This object enforces no timeout; only the client's connect, read and write values copied in
     * connect apply.
     */
    override fun timeout(): Timeout = Timeout.NONE

    private fun connect(): CurlServiceConnection {
        // Each authorizer receives the previous one's output, and originalRequest stays unchanged,
        // so request() and the built Response still report it.
        var requestToExecute: okhttp3.Request = originalRequest
        for (interceptor in interceptors) {
            requestToExecute = interceptor.authorize(requestToExecute)
        }

        val connection = CurlServiceConnection(requestToExecute.url.toString())

        connection.setConnectTimeout(client.connectTimeoutMillis)
        connection.setReadTimeout(client.readTimeoutMillis)
        connection.setWriteTimeout(client.writeTimeoutMillis)

        connection.setRequestMethod(requestToExecute.method)
        // Sends every header of the authorized request, including any Authorization header an
        // authorizer added.
        requestToExecute.headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }

        requestToExecute.body?.let { body ->
            val len = body.contentLength()
            // contentLength is -1 when the size is unknown: a 120-byte body uses fixed-length mode
            // with 120, and a body of unknown length falls back to chunked mode.
            when {
                len != -1L -> connection.setFixedLengthStreamingMode(len)
                else -> connection.enableChunkedStreamingMode()
            }

            // Content-Type comes from the body object, not from the headers, so it is set on its
            // own here.
            body.contentType()?.let { connection.setRequestProperty("Content-Type", it.toString()) }

            // The caller never receives this connection if writing fails, so it is disconnected
            // here before the error is rethrown.
            try {
                connection.openOutputStream().use { os ->
                    val sink = os.sink().buffer()
                    body.writeTo(sink)
                    sink.flush()
                }
            } catch (e: Throwable) {
                connection.disconnect()
                throw e
            }
        }
        return connection
    }

    private fun parseResponse(connection: CurlServiceConnection): okhttp3.Response {
        val statusCode = connection.getResponseCode()
        val headersBuilder = Headers.Builder()
        // Each response property becomes a header; Headers.Builder.add keeps repeated names as
        // separate entries.
        connection.getResponseProperties().forEach { headersBuilder.add(it.key, it.value) }
        val headers = headersBuilder.build()

        // A 2xx code reads the normal stream, and any other code reads the error stream, or an
        // empty stream when there is none, so a 404 without an error body gives an empty body.
        val bodyStream = if (statusCode in 200..299) connection.openInputStream() else connection.getErrorStream() ?: ByteArrayInputStream("".toByteArray())
        // The body is fully read and its stream closed, so the Response stays readable after the
        // connection is disconnected.
        val bodyBytes = bodyStream.use { it.readBytes() }

        return okhttp3.Response.Builder()
            .request(originalRequest)
            .protocol(Protocol.HTTP_1_1)
            .code(statusCode)
            .message(when(statusCode) {
                // Reason phrases cover only these codes; others such as 202 or 503 get Unknown,
                // and the numeric code is kept as it is.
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
            .headers(headers)
            .body(bodyBytes.toResponseBody(headers["Content-Type"]?.toMediaTypeOrNull()))
            .build()
    }

    /**
     * Runs on the executor for enqueue and follows the same steps as execute, but reports the
     * result through the callback instead of returning or throwing.
     */
    private inner class CallbackTask(private val callback: okhttp3.Callback) : Runnable {
        override fun run() {
            val originalName = Thread.currentThread().name
            // The pooled thread is renamed after the request URL while the task runs, and finally
            // restores the old name.
            Thread.currentThread().name = "CurlCall ${originalRequest.url}"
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
