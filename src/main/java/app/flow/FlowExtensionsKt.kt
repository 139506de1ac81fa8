package app.flow

import ca.SessionFailure
import fa.RdpEventHandler

/**
 * Wraps this failure in RdpEventHandler.Wrapper; nothing else is attached.
 */
fun SessionFailure.toWrapper() = RdpEventHandler.Wrapper(this)
