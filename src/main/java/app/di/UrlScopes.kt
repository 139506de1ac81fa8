package app.di

import android.util.Log
import app.socket.OpenSslFipsManager
import com.google.gson.Gson
import com.prilatix.data.controller.impl.details.SystemDetailsTypeAdapterFactory
import com.prilatix.mvvm.core.ui.util.module
import com.prilatix.network.ApiResponseDeserializer
import java.util.concurrent.TimeUnit

/**
 * ScopeManager opens its scopes under this qualifier, so they get the definitions declared in the
 * block below.
 */
val urlScopeQualifier = wp.b_2("UrlScope");

val logic = module {
    // 1. SINGLETONS: Created once for the app's lifetime
    val scopeManagerFactory = com.google.firebase.f_2.c(
        rp.b_2(xp.b_2.a(), ScopeManager::class, null, ScopeManagerDefinition, rp.d_2.Singleton), this)
    rp.e_2(this, scopeManagerFactory)
    // One Gson for the whole app; every URL scope's Retrofit converter resolves this instance.
    val gsonFactory = com.google.firebase.f_2.c(
        rp.b_2(xp.b_2.a(), Gson::class, null, { _: yp.a_2, _: vp.a_2 ->
            com.google.gson.f_2().apply {
                b(ApiResponseDeserializer())
                c(SystemDetailsTypeAdapterFactory())
            }.a()
        }, rp.d_2.Singleton), this)
    rp.e_2(this, gsonFactory)

    // Services bound to one base URL; the scope id is that URL
    g(urlScopeQualifier) {
        // The scope id is the base URL, so each server gets its own token provider.
        val tokenProviderFactory = sp.e_2(rp.b_2(b(), TokenProvider::class, null,
            { scope: yp.a_2, _: vp.a_2 -> TokenProvider(scope.e()) }, rp.d_2.Scoped))
        a().e(tokenProviderFactory)
        rp.e_2(a(), tokenProviderFactory)

        val settingsCheckerFactory = sp.e_2(rp.b_2(b(), SettingsChecker::class, null,
            { scope: yp.a_2, _: vp.a_2 -> SettingsChecker(scope.e()) }, rp.d_2.Scoped))
        a().e(settingsCheckerFactory)
        rp.e_2(a(), settingsCheckerFactory)

        // The interceptor and the authorizer below share the scope's one TokenProvider, so the
        // plain path and the curl path use the same tokens.
        val authInterceptorFactory = sp.e_2(rp.b_2(b(), jo.w_2::class, wp.b_2("auth"),
            { scope: yp.a_2, _: vp.a_2 ->
                AuthInterceptor(scope.c(TokenProvider::class, null) as TokenProvider)
            }, rp.d_2.Scoped))
        a().e(authInterceptorFactory)
        rp.e_2(a(), authInterceptorFactory)

        val requestAuthorizerFactory = sp.e_2(rp.b_2(b(), RequestAuthorizerContract::class, wp.b_2("auth"),
            { scope: yp.a_2, _: vp.a_2 ->
                RequestAuthorizer(scope.c(TokenProvider::class, null) as TokenProvider)
            }, rp.d_2.Scoped))
        a().e(requestAuthorizerFactory)
        rp.e_2(a(), requestAuthorizerFactory)

        // The "auth" and "logging" qualifiers keep two bindings of the same type apart; the client
        // asks for each by name.
        val loggingInterceptorFactory = sp.e_2(rp.b_2(b(), jo.w_2::class, wp.b_2("logging"),
            { _: yp.a_2, _: vp.a_2 ->
                val interceptor = xo.b_2()
                interceptor.a()
                interceptor
            }, rp.d_2.Scoped))
        a().e(loggingInterceptorFactory)
        rp.e_2(a(), loggingInterceptorFactory)

        val httpClientFactory = sp.e_2(rp.b_2(b(), jo.z_2::class, null,
            { scope: yp.a_2, _: vp.a_2 ->
                val builder = jo.z_2.a_2()
                // Auth is added before logging, so logged requests already carry what the auth
                // step adds.
                builder.a(scope.c(jo.w_2::class, wp.b_2("auth")) as jo.w_2)
                builder.a(scope.c(jo.w_2::class, wp.b_2("logging")) as jo.w_2)
                builder.d(20L, TimeUnit.SECONDS)
                builder.K(30L, TimeUnit.SECONDS)
                builder.M(30L, TimeUnit.SECONDS)
                jo.z_2(builder)
            }, rp.d_2.Scoped))
        a().e(httpClientFactory)
        rp.e_2(a(), httpClientFactory)

        // Curl-based calls when FIPS compliance is enabled and available, plain client otherwise
        val callFactoryFactory = sp.e_2(rp.b_2(b(), jo.f_2.a_2::class, null,
            { scope: yp.a_2, _: vp.a_2 ->
                val client = scope.c(jo.z_2::class, null) as jo.z_2
                val fipsEnabled = (scope.c(SettingsChecker::class, null) as SettingsChecker).isEnabled()
                Log.d("Koin", "EnableFipsCompliance=$fipsEnabled for scope ${scope.e()}")
                // Both the setting and availability for this URL must hold, or the plain client is
                // used. Because this is scoped, the choice is made once and holds until the scope
                // is closed.
                if (fipsEnabled && OpenSslFipsManager.isFipsAvailable(kp.d_2.a(scope), scope.e())) {
                    Log.d("Koin", "FIPS ON for scope ${scope.e()}. Providing CurlCallFactory.")
                    val authorizers = listOf(
                        scope.c(RequestAuthorizerContract::class, wp.b_2("auth")) as RequestAuthorizerContract)
                    CurlCallFactory(client, authorizers)
                } else {
                    Log.d("Koin", "FIPS OFF for scope ${scope.e()}. Providing default OkHttpClient.")
                    client
                }
            }, rp.d_2.Scoped))
        a().e(callFactoryFactory)
        rp.e_2(a(), callFactoryFactory)

        val retrofitFactory = sp.e_2(rp.b_2(b(), retrofit2.d0_2::class, null,
            { scope: yp.a_2, _: vp.a_2 ->
                val url = scope.e()
                Log.d("Koin", "Creating Retrofit for scope: $url")
                val builder = retrofit2.d0_2.b_2()
                // The scope id must be a host without a scheme. The trailing slash lets Retrofit
                // resolve relative endpoint paths under webapi.
                builder.c("https://$url/webapi/")
                // This is the curl factory or the plain client, as chosen above.
                builder.e(scope.c(jo.f_2.a_2::class, null) as jo.f_2.a_2)
                builder.b(sq.a_2.c(scope.c(Gson::class, null) as Gson))
                builder.d()
            }, rp.d_2.Scoped))
        a().e(retrofitFactory)
        rp.e_2(a(), retrofitFactory)

        val apiServiceFactory = sp.e_2(rp.b_2(b(), ApiService::class, null,
            { scope: yp.a_2, _: vp.a_2 ->
                (scope.c(retrofit2.d0_2::class, null) as retrofit2.d0_2).b(ApiService::class.java)
            }, rp.d_2.Scoped))
        a().e(apiServiceFactory)
        rp.e_2(a(), apiServiceFactory)
    }
}
