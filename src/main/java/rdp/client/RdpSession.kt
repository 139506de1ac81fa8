package rdp.client

/**
 * RDP lifecycle operations managed by the session controller.
 */
interface RdpSession {
    fun applySettings(settings: RdpSettings)
    fun setFipsMode(enabled: Boolean): String?
    fun create()
    fun setDataDirectory(directory: String)
    fun connect()
    fun disconnect()
    /**
     * Releases the native instance; guarded calls do nothing afterwards.
     */
    fun free()
    fun getPwdVersion(): Int
}
