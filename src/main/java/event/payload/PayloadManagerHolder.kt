/*
 * Wraps one EventPayloadManager, and both getters return that same instance.
 */
package event.payload

class PayloadManagerHolder {
    private val payloadManager = EventPayloadManager()
    fun getManagerInstance() = payloadManager
    fun getPublisher() = payloadManager
}
