/*
 * Builds an RDStartAgentRequest for one agent on one computer and sends it as the StartRdAgent
 * call. setParams must run before execute, because both ids are lateinit and reading them unset
 * throws UninitializedPropertyAccessException.
 */
package app.agent

import android.content.Context
import app.remote.model.SessionInfo
import app.remote.model.StartAgentRequest
import app.session.rdRequest
import app.session.rdRequestOf
import rdp.RdpInit
import task.RdpEventHandler
import task.RdpEventLoop

/**
 * Asks the server to start the remote-desktop agent of a computer (when no session was offered),
 * with this client's versions; yields the agent's state.
 */
class AttachmentViewModel(
    private val context: Context,
    private val rdpInit: RdpInit,
) : RdpEventLoop<SessionInfo>() {
    private lateinit var agentId: String
    private lateinit var computerId: String

    fun setParams(agentId: String, computerId: String) {
        this.agentId = agentId
        this.computerId = computerId
    }

    override fun execute(): RdpEventHandler<SessionInfo> {
        // A missing device id is sent as an empty ClientId instead of failing.
        val fields = StartAgentRequest(rdpInit.deviceId ?: "", agentId)
        val request = rdRequestOf(
            "RDStartAgentRequest",
            "ClientId" to fields.clientId,
            "AgentId" to fields.agentId,
            "ClientLibsVersionCode" to 2015120101,
            "ClientAppVersionCode" to 2,
            "ClientLibsV2VersionCode" to 2015120101,
            "ClientLibsV2Features" to 0,
        )
        // The reply is parsed by PropertyParser.parseAgentInfo, and the two lambdas pull the error
        // code and message out of the parsed result.
        return rdRequest(
            context, "StartRdAgent", computerId, request,
            PropertyParser::parseAgentInfo, { it.errorCode }, { it.errorMessage },
        )
    }
}
