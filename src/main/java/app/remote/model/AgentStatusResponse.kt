/*
 * Mutable holder for an agent status reply: error code, message and optional extra text, status,
 * retry delay, agent app and library version numbers, and an optional feature string. Every field
 * is var, so equals and hashCode follow later edits.
 */
package app.remote.model

data class AgentStatusResponse(
    var errorCode: Int,
    var errorMessage: String,
    var extra: String?,
    var status: Int,
    var retryAfter: Int,
    var agentAppVersion: Int,
    var agentLibsVersion: Int,
    var agentSupportedFeatures: String?
) {
    override fun toString() =
        "RDGetAgentStatusResponse(" +
                "ErrorCode=$errorCode, ErrorMessage=$errorMessage, Extra=$extra, " +
                "Status=$status, RetryAfter=$retryAfter, AgentAppVersion=$agentAppVersion, " +
                "AgentLibsVersion=$agentLibsVersion, " +
                "AgentSupportedFeatures=$agentSupportedFeatures)"
}
