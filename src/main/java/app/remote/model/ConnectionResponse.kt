package app.remote.model

/**
 * The server's answer to a remote-session connection request: an error code and message, extra
 * text, and the connection settings when the server gave them.
 */
data class ConnectionResponse(
    val errorCode: Int,
    val errorMessage: String,
    val extra: String?,
    val connectionSettings: SessionDetails?
)
