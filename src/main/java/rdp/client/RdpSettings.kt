package rdp.client

/**
 * Connection settings passed to the JNI bridge.
 */
data class RdpSettings(
    val serverHostname: String,
    val serverPort: String,
    val path: String,
    val useSsl: Boolean,
    val agentId: String,
    val clientId: String,
    val sessionId: String,
    val accountName: String?,
    val connectionsLimit: Int,
    val totalConnectionsLimit: Int,
    val isReadOnly: Boolean,
    val sourceServer: String,
    val screenWidth: Int,
    val screenHeight: Int,
    val colorDepth: Int = 16,
    val frameAcknowledge: Int = 10,
    val performanceFlags: Int = 0,
    val isServer: Boolean = false,
    val isMeasure: Boolean = false,
    val isTransfer: Boolean = false,
    val remoteFxCodec: Boolean = true,
    val fastPathOutput: Boolean = true,
    val largePointerFlag: Boolean = true,
    val frameMarkerCommandEnabled: Boolean = true,
    val compressionEnabled: Boolean = true,
    val audioPlayback: Boolean = false,
    val audioCapture: Boolean = false,
)
