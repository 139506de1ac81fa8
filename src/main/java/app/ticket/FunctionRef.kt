/*
 * Forwards both strings, in order, to the fragment's onFieldEntered.
 */
package app.ticket

class FunctionRef(private val receiver: LogTimeEditFragment) : Function2<String, String, Unit> {
    override fun invoke(first: String, second: String) {
        receiver.onFieldEntered(first, second)
    }
}
