/*
 * Failure callback that does nothing, so the failure is dropped.
 */
package app.remotedesktop

import com.welnenia.android.domain.exception.Failure as SessionFailure

object IgnoreSessionErrorAlt : (SessionFailure) -> Unit {
    override fun invoke(failure: SessionFailure) {}
}
