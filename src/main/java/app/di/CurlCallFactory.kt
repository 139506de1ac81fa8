package app.di

class CurlCallFactory(private val client: jo.z_2, private val authorizers: List<RequestAuthorizerContract>) : jo.f_2.a_2 {
    /**
     * Each request gets a fresh, unexecuted CurlCall sharing the same authorizers.
     */
    override fun a(request: jo.b0_2): jo.f_2 = CurlCall(client, authorizers, request)
}
