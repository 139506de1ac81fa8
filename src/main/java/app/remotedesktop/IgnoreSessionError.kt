/*
 * Failure callback that does nothing, so the failure is dropped.
 */
package app.remotedesktop

import com.welnenia.android.domain.exception.Failure as SessionFailure

object IgnoreSessionError : (SessionFailure) -> Unit {
    override fun invoke(failure: SessionFailure) {}
}
