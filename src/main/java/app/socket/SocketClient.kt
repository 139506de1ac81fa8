/*
 * Sends JSON requests over a WebSocket and blocks until each binary reply arrives. The constructor
 * takes the only semaphore permit and then connects with four Base64-encoded headers. After that,
 * each release comes from the listener: either a binary message, whose bytes it stores in
 * receivedStream, or a change to a closing or closed state. request writes a four-byte code and a
 * JSON body, sends them, waits on the permit and then reads the stored reply, so requests run one
 * at a time.
 */
package app.socket

import android.util.Base64
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URI
import java.util.concurrent.Semaphore
import websocket.ByteString
import websocket.ReadyState
import websocket.WebSocket
import websocket.WebSocketFactory
import websocket.WebSocketListener

class SocketClient(
    url: String,
    username: String, password: String,
    applicationId: String, deviceId: String
) {
    private val socket: WebSocket
    private lateinit var receivedStream: ByteArrayInputStream
    /**
     * Starts with one permit, which init takes at once, so the first acquire in request waits for
     * the listener.
     */
    private val responseLock = Semaphore(1)
    init {
        responseLock.acquire()
        socket = WebSocketFactory().createSocket(url).apply {
            setListener(object : WebSocketListener {
                override fun onStateChanged(state: ReadyState) {
                    when (state) {
                        ReadyState.CLOSED, ReadyState.CLOSING -> {
                            responseLock.release()
                        }
                        else -> {}
                    }
                }

                override fun onBinaryMessage(bytes: ByteArray?) {
                    // A null payload is dropped without a release, so a waiting request keeps
                    // blocking.
                    bytes ?: return
                    // The stream is stored before the release, so request sees this reply once its
                    // acquire returns.
                    receivedStream = ByteArrayInputStream(bytes)
                    responseLock.release()
                }
            })
            // Each value is the string's UTF-8 bytes in URL-safe Base64 with no line breaks.
            addHeader("Pwy-Username", username.toByteArray().encodeBase64())
            addHeader("Pwy-Password", password.toByteArray().encodeBase64())
            addHeader("Pwy-Application-Id", applicationId.toByteArray().encodeBase64())
            addHeader("Pwy-Device-Id", deviceId.toByteArray().encodeBase64())
            connect()
        }
    }

    private fun ByteArray.encodeBase64() = Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_WRAP)

    fun close() {
        // Any exception thrown while closing is ignored.
        try {
            socket.close()
        } catch (ex: Exception) {
        }
    }

    fun getUri(): URI = socket.uri
    fun getState2(): ReadyState = socket.state

    fun <T> request(statusCode: Int, data: Any, clazz: Class<T>): T {
        val gson = Gson()
        val buffer = ByteArrayOutputStream()
        val responseBytes = buffer.use {
            // Writes statusCode as four bytes, high byte first. write keeps only the low eight
            // bits of each value, so 258 becomes 0, 0, 1, 2.
            buffer.write(statusCode ushr 24 and 0xFFFF)
            buffer.write(statusCode ushr 16 and 0xFFFF)
            buffer.write(statusCode ushr 8 and 0xFFFF)
            buffer.write(statusCode and 0xFFFF)
            // The JSON body follows the code bytes. The writer is flushed before toByteArray so
            // the whole body is in the frame.
            OutputStreamWriter(buffer, Charsets.UTF_8).use {
                gson.toJson(data, it)
                it.flush()
                buffer.toByteArray()
            }
        }
        socket.send(ByteString.of(responseBytes))
        // Blocks until the listener stores a reply or the socket starts closing.
        responseLock.acquire()
        val inputStream = receivedStream
        return inputStream.use {
            // The reply is one status byte followed by UTF-8 text.
            val statusCode = inputStream.read()
            InputStreamReader(inputStream, Charsets.UTF_8).use { inputReader ->
                when(statusCode) {
                    // Status 3 means success, and the rest is parsed as JSON into clazz. Any other
                    // status turns the text into the exception message, or a generic message if
                    // the text is empty.
                    3 -> gson.fromJson(inputReader, clazz)
                    else -> {
                        val errorCode = inputReader.readText()
                        if (errorCode.isEmpty()) throw  Exception("Invalid response from server.")
                        throw Exception(errorCode)
                    }
                }
            }
        }
    }
}
