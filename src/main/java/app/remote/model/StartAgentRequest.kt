/*
 * Start request naming a client and an agent; toString appends fixed version and feature constants
 * that are not stored fields. hashCode folds the same constants in, while the generated equals
 * still compares only the two ids.
 */
package app.remote.model

data class StartAgentRequest(
    val clientId: String,
    val agentId: String
) {
    override fun toString(): String =
        "RDStartAgentRequest(ClientId=$clientId, AgentId=$agentId, " +
                "ClientLibsVersionCode=2015120101, ClientAppVersionCode=2, " +
                "ClientLibsV2VersionCode=2015120101, ClientLibsV2Features=0)"

    // 固定的版本号字段也计入哈希值
    override fun hashCode(): Int =
        ((((agentId.hashCode() + clientId.hashCode() * 31) * 31 + 2015120101) * 31 + 2) * 31 + 2015120101) * 31
}
