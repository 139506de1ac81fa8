/*
 * Data source for the loader jobs: one Model property plus refresh and clear actions.
 */
package app.loader2

import app.remote.Model

interface Repository {
    val loadData: Model
    fun refreshData()
    fun clearData()
}
