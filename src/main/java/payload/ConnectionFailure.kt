package payload

/** Why a session ended: the text to show, and whether it is an error (else: not available). */
data class ConnectionFailure(val message: String, val isError: Boolean = true)
