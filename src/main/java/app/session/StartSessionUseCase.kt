/*
 * Builds an RDStartSessionRequest for the agent and sends it as StartRdSession through rdRequest,
 * then reduces the connection response to the new session's identifier. setParams must be called
 * before execute, which reads the three lateinit fields and throws on any that is unset.
 */
package app.session

import android.content.Context
import app.agent.PropertyParser
import com.welnenia.android.domain.exception.Failure
import rdp.RdpInit
import task.RdpEventHandler
import task.RdpEventLoop

/**
 * Asks the server for a remote-desktop session with an agent of a computer, over the addresses
 * (uris) that the agents list gave; yields the new session's identifier.
 */
class StartSessionUseCase(
    private val context: Context,
    private val rdpInit: RdpInit,
) : RdpEventLoop<String>() {
    private lateinit var agentId: String
    private lateinit var computerId: String
    private lateinit var uris: String

    fun setParams(agentId: String, computerId: String, uris: String) {
        this.agentId = agentId
        this.computerId = computerId
        this.uris = uris
    }

    override fun execute(): RdpEventHandler<String> {
        val request = rdRequestOf(
            "RDStartSessionRequest",
            "ClientId" to rdpInit.deviceId,
            "AgentId" to agentId,
            "Uris" to uris,
        )
        val response = rdRequest(
            context, "StartRdSession", computerId, request,
            PropertyParser::parseConnectionResponse, { it.errorCode }, { it.errorMessage },
        )
        // rdRequest already turns a non-zero error code into a failure, so a response that reaches
        // here without connection settings has code 0 and still becomes Failure.Error(message, 0).
        return response.fold({ RdpEventHandler.Wrapper(it) }) {
            val settings = it.connectionSettings
                ?: return@fold RdpEventHandler.Wrapper(Failure.Error(it.errorMessage, it.errorCode))
            RdpEventHandler.Success(settings.identifier)
        }
    }
}
