/*
 * Immutable bundle of login credentials plus computer, application and device identifiers.
 */
package app.remote.model

data class ConnectionParams(
    val username: String,
    val password: String,
    val computerIdentifier: String,
    val applicationIdentifier: String,
    val deviceIdentifier: String
)
