package app.connection

import app.remote.model.SessionDetails
import rdp.RdpInit
import rdp.client.RdpSession
import rdp.client.RdpSettings
import task.RdpEventHandler
import task.RdpEventLoop

/**
 * Opens the remote-desktop connection of a ready session in the engine: a new instance, its data
 * directory, FIPS mode as the instance has it, the session's settings at the screen's size, then
 * connect. What follows arrives as ConnectionEvents.
 */
class ConnectUseCase(
    private val session: RdpSession,
    private val rdpInit: RdpInit,
) : RdpEventLoop<Unit>() {
    private lateinit var details: SessionDetails
    private var width = 0
    private var height = 0
    private lateinit var dataDirectory: String

    fun setParams(details: SessionDetails, width: Int, height: Int, dataDirectory: String) {
        this.details = details
        this.width = width
        this.height = height
        this.dataDirectory = dataDirectory
    }

    override fun execute(): RdpEventHandler<Unit> {
        session.create()
        session.setDataDirectory(dataDirectory)
        session.setFipsMode(rdpInit.isFipsMode)
        session.applySettings(
            RdpSettings(
                serverHostname = details.hostname,
                serverPort = details.port.toString(),
                path = details.path,
                useSsl = details.useSsl,
                agentId = details.agentId,
                clientId = details.clientId,
                sessionId = details.identifier,
                accountName = rdpInit.username,
                connectionsLimit = details.connectionsLimit,
                totalConnectionsLimit = details.totalConnectionsLimit,
                isReadOnly = details.isReadOnly,
                sourceServer = details.sourceServer,
                screenWidth = width,
                screenHeight = height,
            )
        )
        session.connect()
        return RdpEventHandler.Success(Unit)
    }
}
