package event

/**
 * What the remote-desktop engine reports about a session; EventPayloadManager hands each one, with
 * its payload, to the subscribers of that event.
 */
enum class ConnectionEvent {
    ENABLE_FIPS_FAILED,
    CONNECTION_SUCCESS,
    CONNECTION_FAILURE,
    FORCE_DISCONNECTED,
    DISCONNECTED,
    MONITORS_UPDATED,
    MONITOR_SWITCHED,
    SETTINGS_CHANGED,
    GRAPHICS_RESIZE,
    GRAPHICS_UPDATE,
    SERVER_MESSAGE,
}
