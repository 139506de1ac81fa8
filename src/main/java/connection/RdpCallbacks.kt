package connection

/** Told by RdpClient when the engine begins to close a session. */
interface RdpCallbacks {
    fun onDisconnecting()
}
