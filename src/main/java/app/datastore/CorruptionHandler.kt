/*
 * Wraps a factory that turns a DataStore CorruptionException into replacement data, which handle
 * returns.
 */
package app.datastore

import androidx.datastore.core.CorruptionException

class CorruptionHandler<T : Any>(
    private val produceNewData: (CorruptionException) -> T
) {

    fun handle(error: CorruptionException): T {
        return produceNewData(error)
    }
}
