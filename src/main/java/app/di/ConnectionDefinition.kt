package app.di

import app.systemdetails.SystemDetailsRepository

object ConnectionDefinition : (yp.a_2, vp.a_2) -> SystemDetailsRepository {

    /**
     * The ApiService taken from s decides which server this repository calls.
     */
    override operator fun invoke(s: yp.a_2, p: vp.a_2) : SystemDetailsRepository {
        val apiService = s.c(ApiService::class, null) as ApiService
        val context = s.c(android.content.Context::class, null) as android.content.Context
        return SystemDetailsRepository(context, apiService)
    }

}
