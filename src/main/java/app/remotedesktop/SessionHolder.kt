/*
 * Wraps the remote desktop fragment as a read-only reference with no logic.
 */
package app.remotedesktop

class SessionHolder(val session: RemoteDesktopFragment)
