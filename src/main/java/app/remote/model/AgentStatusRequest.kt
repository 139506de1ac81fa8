/*
 * Immutable request holding client, agent and session ids; toString prints them under capitalized
 * labels.
 */
package app.remote.model

data class AgentStatusRequest(
    val clientId: String,
    val agentId: String,
    val sessionId: String
) {
    override fun toString(): String =
        "RDGetAgentStatusRequest(ClientId=$clientId, AgentId=$agentId, SessionId=$sessionId)"
}
