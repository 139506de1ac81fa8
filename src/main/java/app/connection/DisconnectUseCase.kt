package app.connection

import payload.ConnectionFailure
import rdp.client.RdpSession
import task.RdpEventHandler
import task.RdpEventLoop

/**
 * Closes the session's connection and frees the engine's instance; yields the end of the session
 * as the user's own (no message, not an error).
 */
class DisconnectUseCase(private val session: RdpSession) : RdpEventLoop<ConnectionFailure>() {
    override fun execute(): RdpEventHandler<ConnectionFailure> {
        session.disconnect()
        session.free()
        return RdpEventHandler.Success(ConnectionFailure("", false))
    }
}
