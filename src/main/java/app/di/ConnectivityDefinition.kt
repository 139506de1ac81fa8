package app.di

import app.filters.FiltersRepository

object ConnectivityDefinition : (yp.a_2, vp.a_2) -> FiltersRepository {

    /**
     * Each invocation builds a new FiltersRepository over the ApiService that s provides.
     */
    override operator fun invoke(s: yp.a_2, p: vp.a_2): FiltersRepository {
        val context = s.c(android.content.Context::class, null) as android.content.Context
        val api = s.c(ApiService::class, null) as ApiService

        return FiltersRepository(context, api)
    }

}
