/*
 * Removes one registered computer through ComputerMonitorClient and wraps the outcome in Result.
 */
package app.systems

import app.remote.ComputerMonitorClient
import app.di.Result
import com.prilatix.R

internal class DeleteSystemLambda(
    private val repository: SystemsRepository,
    private val systemId:   String
) : () -> Result<Boolean?> {

    override fun invoke(): Result<Boolean?> = try {
        val client  = ComputerMonitorClient(repository.context)
        val success = client.removeRegisteredComputer(systemId)


        // Failure is judged by lastException, not by the returned value, so a null or false answer
        // with no exception still yields Success.
        if (client.lastException == null) {
            Result.Success(success)
        } else {
            Result.Error(
                client.lastException.message
                    ?: repository.context.getString(R.string.unknown_error)
            )
        }
    } catch (e: Exception) {
        // Thrown exceptions also become Error, falling back to the unknown_error string when the
        // exception has no message.
        Result.Error(e.localizedMessage ?: repository.context.getString(R.string.unknown_error))
    }
}
