/*
 * Declares the Koin module: app-wide singletons for ScopeManager and a customized Gson, plus a
 * scope keyed by base URL that holds that URL's networking stack. Resolving ApiService in a scope
 * pulls in Retrofit, which pulls in the Call.Factory, the OkHttpClient, its two interceptors and
 * the TokenProvider, each built once per scope. The scope id, set by ScopeManager to the base URL,
 * feeds TokenProvider, SettingsChecker, the FIPS check and Retrofit's base URL.
 */
package app.di

import android.util.Log
import app.socket.OpenSslFipsManager
import com.google.gson.Gson
import com.prilatix.data.controller.impl.details.SystemDetailsTypeAdapterFactory
import com.prilatix.network.ApiResponse
import com.prilatix.network.ApiResponseDeserializer
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * ScopeManager creates scopes with this qualifier, so only those scopes receive the definitions in
 * the scope block.
 */
val urlScopeQualifier = named("UrlScope");

val logic = module {
    // 1. SINGLETONS: Created once for the app's lifetime
    single(definition = ScopeManagerDefinition)
    single<Gson> {
            com.google.gson.GsonBuilder().apply {
                registerTypeAdapter(ApiResponse::class.java, ApiResponseDeserializer<Any>())
                registerTypeAdapterFactory(SystemDetailsTypeAdapterFactory())
            }.create()
    }

    // Services bound to one base URL; the scope id is that URL
    scope(urlScopeQualifier) {
        // One per scope, so the auth interceptor and authorizer below share the same instance.
        scoped { TokenProvider(id) }

        scoped { SettingsChecker(id) }

        scoped<Interceptor>(named("auth")) {
                AuthInterceptor(get<TokenProvider>())
        }

        scoped<RequestAuthorizerContract>(named("auth")) {
                RequestAuthorizer(get<TokenProvider>())
        }

        scoped<Interceptor>(named("logging")) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                // BODY logs full bodies and headers; this keeps the Authorization value out of the
                // log.
                interceptor.redactHeader("Authorization")
                interceptor
        }

        scoped {
                val builder = OkHttpClient.Builder()
                // Auth is added first, so the logging interceptor sees the request as auth passes
                // it on.
                builder.addInterceptor(get<Interceptor>(named("auth")))
                builder.addInterceptor(get<Interceptor>(named("logging")))
                builder.connectTimeout(20L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(30L, TimeUnit.SECONDS)
                builder.build()
        }

        // Curl-based calls when FIPS compliance is enabled and available, plain client otherwise
        scoped<Call.Factory> {
                val client = get<OkHttpClient>()
                // With && the FIPS availability check runs only when the setting is on.
                val fipsEnabled = get<SettingsChecker>().isEnabled()
                Log.d("Koin", "EnableFipsCompliance=$fipsEnabled for scope ${id}")
                if (fipsEnabled && OpenSslFipsManager.isFipsAvailable(androidContext(), id)) {
                    Log.d("Koin", "FIPS ON for scope ${id}. Providing CurlCallFactory.")
                    val authorizers = listOf(
                        get<RequestAuthorizerContract>(named("auth")))
                    CurlCallFactory(client, authorizers)
                } else {
                    Log.d("Koin", "FIPS OFF for scope ${id}. Providing default OkHttpClient.")
                    // OkHttpClient itself implements Call.Factory.
                    client
                }
        }

        scoped {
                val url = id
                Log.d("Koin", "Creating Retrofit for scope: $url")
                val builder = Retrofit.Builder()
                // The scope id is a host, which gets https, or an address with its own scheme. The
                // trailing slash lets Retrofit resolve relative endpoint paths under webapi.
                builder.baseUrl(if (url.contains("://")) "$url/webapi/" else "https://$url/webapi/")
                // Requests go through whichever factory the FIPS decision chose.
                builder.callFactory(get<Call.Factory>())
                builder.addConverterFactory(GsonConverterFactory.create(get<Gson>()))
                builder.build()
        }

        scoped {
                // Retrofit builds the ApiService proxy once per scope.
                get<Retrofit>().create(ApiService::class.java)
        }
    }
}
