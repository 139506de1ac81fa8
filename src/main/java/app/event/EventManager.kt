/*
 * Delivers events to listeners through one shared BroadcastChannel that subscribe creates lazily
 * and unsubscribe closes once the last subscription is removed. Each subscribe opens its own
 * receive channel and launches a coroutine that keeps only payloads for its event, returning a
 * UUID that keys the subscription. publish sends from GlobalScope and does nothing while no
 * channel exists, so events published before any subscribe are lost.
 */
package app.event

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

class EventManager : EventSink, EventSubscriber {

    private var channel: BroadcastChannel<Payload>? = null
    /**
     * Maps each subscriber id to its receive channel and the job consuming it.
     */
    private val subscriptions = mutableMapOf<String, Pair<ReceiveChannel<Payload>, Job>>()

    override fun unsubscribe(subscriberId: String) {
        if (subscriptions.containsKey(subscriberId)) {
            val pair = subscriptions.remove(subscriberId)!!
            pair.second.cancel()
            pair.first.cancel()
            // Closing and clearing the channel makes the next subscribe build a fresh one.
            if (subscriptions.isEmpty()) {
                channel?.close()
                channel = null
            }
        }
    }

    override fun publish(event: Event, data: Any?) {
        channel?.run {
            if (!isClosedForSend) {
                GlobalScope.launch {
                    try {
                        // Reads the field again, so a send after the last unsubscribe finds null
                        // and sends nothing.
                        channel?.send(Payload(event, data))
                    } catch (e: ClosedSendChannelException) {
                        // Closed after the last unsubscribe; the payload is dropped.
                    }
                }
            }
        }
    }

    override fun subscribe(event: Event, listener: (Any?) -> Unit): String {
        val broadcastChannel = channel?.run {
            if (isClosedForSend) {
                // A closed channel is replaced, since a closed one can no longer deliver.
                BroadcastChannel<Payload>(1).also {
                    channel = it
                }
            } else {
                this
            }
        } ?: BroadcastChannel<Payload>(1).also {
            channel = it
        }

        val channel = broadcastChannel.openSubscription()
        // Listeners are invoked on the main thread
        val job = GlobalScope.launch(Dispatchers.Main) {
            channel.consumeEach {
                // Every subscriber receives every payload and drops those for other events.
                if (it.event == event) {
                    listener.invoke(it.data)
                }
            }
        }

        return UUID.randomUUID().toString().also {
            subscriptions[it] = Pair(channel, job)
        }
    }
}
