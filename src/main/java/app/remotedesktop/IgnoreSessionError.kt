package app.remotedesktop

import app.core.session.SessionFailure

/**
 * Failure callback that drops the failure without any reaction.
 */
object IgnoreSessionError : (SessionFailure) -> Unit {
    override fun invoke(failure: SessionFailure) {}
}
