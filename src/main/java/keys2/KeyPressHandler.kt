/*
 * Adds two read-only flags, isHandled and isConsumed, to RegisterDeviceRepository.
 */
package keys2

import util.sort.RegisterDeviceRepository

interface KeyPressHandler : RegisterDeviceRepository {
    val isHandled: Boolean

    val isConsumed: Boolean
}
