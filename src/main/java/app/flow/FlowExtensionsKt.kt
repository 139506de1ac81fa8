/*
 * Extension that wraps a session Failure in an RdpEventHandler.Wrapper.
 */
package app.flow

import com.welnenia.android.domain.exception.Failure as SessionFailure
import task.RdpEventHandler

fun SessionFailure.toWrapper() = RdpEventHandler.Wrapper(this)
