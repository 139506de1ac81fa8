/*
 * Holds one EventManager per provider, and both getters return that same object.
 */
package app.event

class EventManagerProvider {

    private val eventManager = EventManager()

    fun getDefaultEventManager(): EventManager {
        return eventManager
    }

    fun getEventManager(): EventManager {
        return eventManager
    }
}
