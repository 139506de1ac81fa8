/*
 * Sends an RDGetAgentStatusRequest as the GetRdAgentStatus call for one computer and parses the
 * reply into an AgentStatusResponse. setParams fixes the client, agent and session ids before
 * execute. Both fields are lateinit, so calling execute without setParams throws.
 */
package app.agent

import android.content.Context
import app.remote.model.AgentStatusRequest
import app.remote.model.AgentStatusResponse
import app.session.rdRequest
import app.session.rdRequestOf
import org.ksoap2.serialization.SoapObject
import rdp.RdpInit
import task.RdpEventHandler
import task.RdpEventLoop

/**
 * Reads the state of a started agent from the server (status 5: ready); RemoteDesktopViewModel
 * polls it through a SessionRequest after the agent was started.
 */
class GetAgentStatusUseCase(
    private val context: Context,
    private val rdpInit: RdpInit,
) : RdpEventLoop<AgentStatusResponse>() {
    private lateinit var request: AgentStatusRequest
    private lateinit var computerId: String

    fun setParams(sessionId: String, agentId: String, computerId: String) {
        // deviceId is read here, not in execute, so a device id set later is not picked up; a null
        // id becomes an empty ClientId.
        request = AgentStatusRequest(rdpInit.deviceId ?: "", agentId, sessionId)
        this.computerId = computerId
    }

    override fun execute(): RdpEventHandler<AgentStatusResponse> {
        val soap = rdRequestOf(
            "RDGetAgentStatusRequest",
            "ClientId" to request.clientId,
            "AgentId" to request.agentId,
            "SessionId" to request.sessionId,
        )
        return rdRequest(
            context, "GetRdAgentStatus", computerId, soap, ::parse, { it.errorCode }, { it.errorMessage },
        )
    }

    /**
     * ErrorCode and Status go through toInt, so a non-numeric value throws NumberFormatException.
     * RetryAfter and the two versions fall back to 0 instead: a RetryAfter of "abc" gives 0.
     */
    private fun parse(soap: SoapObject) = AgentStatusResponse(
        soap.getPropertySafelyAsString("ErrorCode").toInt(),
        soap.getPropertySafelyAsString("ErrorMessage"),
        soap.getPropertySafelyAsString("Extra"),
        soap.getPropertySafelyAsString("Status").toInt(),
        soap.getPropertySafelyAsString("RetryAfter")?.toIntOrNull() ?: 0,
        soap.getPropertySafelyAsString("AgentAppVersion")?.toIntOrNull() ?: 0,
        soap.getPropertySafelyAsString("AgentLibsVersion")?.toIntOrNull() ?: 0,
        soap.getPropertySafelyAsString("AgentSupportedFeatures"),
    )
}
