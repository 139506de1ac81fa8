/*
 * Snapshot of four network flags: connected, validated, metered and not-roaming.
 */
package app.work.constraints

internal data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
