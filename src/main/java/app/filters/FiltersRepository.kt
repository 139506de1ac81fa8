/*
 * Bundles the context and web API service that the filter loaders read.
 */
package app.filters

import android.content.Context
import app.di.ApiService

class FiltersRepository(
    internal val context: Context,
    internal val webApi: ApiService
)
