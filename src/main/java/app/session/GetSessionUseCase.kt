package app.session

import android.content.Context
import app.agent.PropertyParser
import app.remote.model.SessionInfo
import rdp.RdpInit
import task.RdpEventHandler
import task.RdpEventLoop

/**
 * Reads the state of a started session from the server (status 5: ready, with the details to
 * connect with); RemoteDesktopViewModel polls it through a SessionRequest.
 */
class GetSessionUseCase(
    private val context: Context,
    private val rdpInit: RdpInit,
) : RdpEventLoop<SessionInfo>() {
    private lateinit var sessionId: String
    private lateinit var agentId: String
    private lateinit var computerId: String

    fun setParams(sessionId: String, agentId: String, computerId: String) {
        this.sessionId = sessionId
        this.agentId = agentId
        this.computerId = computerId
    }

    override fun execute(): RdpEventHandler<SessionInfo> {
        val request = rdRequestOf(
            "RDGetSessionRequest",
            "ClientId" to rdpInit.deviceId,
            "AgentId" to agentId,
            "SessionId" to sessionId,
        )
        return rdRequest(
            context, "GetRdSession", computerId, request,
            PropertyParser::parseAgentInfo, { it.errorCode }, { it.errorMessage },
        )
    }
}
