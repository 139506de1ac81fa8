/*
 * Session reply that pairs error and status fields with optional SessionDetails and an optional
 * library-feature number. toString embeds the nested details through their own toString, or prints
 * null when they are absent.
 */
package app.remote.model

data class SessionInfo(
    val errorCode: Int,
    val errorMessage: String,
    val extra: String,
    val status: Int,
    val agentSupportedFeatures: String,
    val details: SessionDetails?,
    val agentLibsFeatures: Long?
) {
    override fun toString(): String = "RDSession(" +
            "ErrorCode=$errorCode, ErrorMessage=$errorMessage, Extra=$extra, Status=$status, " +
            "AgentSupportedFeatures=$agentSupportedFeatures, Details=$details, " +
            "AgentLibsFeatures=$agentLibsFeatures)"
}
