package app.di

import app.systems.SystemsRepository

object CoreServiceDefinition : (yp.a_2, vp.a_2) -> SystemsRepository {

    /**
     * ApiService comes from s, so the repository talks to whichever server s resolves it for.
     */
    override operator fun invoke(s: yp.a_2, p: vp.a_2) : SystemsRepository=
        SystemsRepository(
            s.c(android.content.Context::class, null) as android.content.Context,
            s.c(app.util3.StringResourceProvider::class, null) as app.util3.StringResourceProvider,
            s.c(ApiService::class, null) as ApiService)

}
