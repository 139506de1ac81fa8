/*
 * Immutable description of one session endpoint: the agent and client it links, its identifier,
 * host, path, port, SSL flag, read-only flag, and per-session and total connection limits. The
 * custom toString keeps every field under capitalized labels.
 */
package app.remote.model

data class SessionDetails(
    val agentId: String,
    val clientId: String,
    val identifier: String,
    val isReadOnly: Boolean,
    val hostname: String,
    val path: String,
    val port: Int,
    val useSsl: Boolean,
    val connectionsLimit: Int,
    val totalConnectionsLimit: Int,
    val sourceServer: String
) {
    override fun toString(): String = "RDSessionDetails(AgentId=$agentId, ClientId=$clientId, " +
            "Identifier=$identifier, IsReadOnly=$isReadOnly, Hostname=$hostname, Path=$path, " +
            "Port=$port, UseSsl=$useSsl, ConnectionsLimit=$connectionsLimit, " +
            "TotalConnectionsLimit=$totalConnectionsLimit, SourceServer=$sourceServer)"
}
