/*
 * Publishes entered text, which may be null, on the EventSink as a TEXT_ENTERED event.
 */
package app.ticket

import androidx.lifecycle.ViewModel
import app.event.EventSink

class TextInputViewModel(
    private val observable: EventSink
) : ViewModel() {

    fun onTextEntered(text: String?) {
        observable.publish(EventType.TEXT_ENTERED, text)
    }
}
