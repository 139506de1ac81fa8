package app.di

import android.util.Log

class AuthInterceptor(private val tokenProvider: TokenProvider) : jo.w_2 {
    override fun intercept(chain: jo.w_2.a_2): jo.g0_2 {
        val token = tokenProvider.getToken()
        val request = chain.request()
        val requestBuilder = jo.b0_2.a_2(request)

        // A null or blank token sends the request unchanged, with no Authorization header.
        if (!token.isNullOrBlank()) {
            requestBuilder.d("Authorization", "Bearer $token")
        } else {
            Log.d("AuthInterceptor", "No token found for ${request.j()}, proceeding without auth.")
        }

        return chain.a(requestBuilder.b())
    }
}
