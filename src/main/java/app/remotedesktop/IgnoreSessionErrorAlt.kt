package app.remotedesktop

import app.core.session.SessionFailure

/**
 * Drops failures; used where only the success callback matters.
 */
object IgnoreSessionErrorAlt : (SessionFailure) -> Unit {
    override fun invoke(failure: SessionFailure) {}
}
