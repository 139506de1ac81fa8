package app.session

import android.content.Context
import app.flow.toWrapper
import app.remote.ComputerMonitorClient
import com.welnenia.android.domain.exception.Failure
import org.ksoap2.serialization.SoapObject
import task.RdpEventHandler

/**
 * Sends a remote-desktop request about a computer to the monitoring server of the selected
 * instance and reads its answer with parse. A call that failed gives Failure.Unknown with its
 * exception; an answer with a non-zero error code gives Failure.Error with the server's message.
 */
fun <T> rdRequest(
    context: Context,
    operation: String,
    computerId: String,
    request: SoapObject,
    parse: (SoapObject) -> T,
    errorCode: (T) -> Int,
    errorMessage: (T) -> String?,
): RdpEventHandler<T> {
    val client = ComputerMonitorClient(context)
    val query = SoapObject(ComputerMonitorClient.NAMESPACE, operation)
        .addProperty("ComputerIdentifier", computerId)
        .addProperty("Request", request)
    val result = client.execute(query, ComputerMonitorClient.ObjectResultParser())
        ?: return Failure.Unknown(client.lastException ?: IllegalStateException(operation)).toWrapper()
    val value = parse(result)
    val code = errorCode(value)
    return if (code != 0) {
        Failure.Error(errorMessage(value) ?: "", code).toWrapper()
    } else {
        RdpEventHandler.Success(value)
    }
}

/** The request element with the given fields, in order. */
fun rdRequestOf(name: String, vararg fields: Pair<String, Any?>): SoapObject =
    SoapObject(ComputerMonitorClient.NAMESPACE, name).also { request ->
        fields.forEach { request.addProperty(it.first, it.second) }
    }
