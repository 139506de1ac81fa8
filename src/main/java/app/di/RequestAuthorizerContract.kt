package app.di

interface RequestAuthorizerContract {
    /**
     * Returns the request to send; CurlCall chains these in list order.
     */
    fun authorize(request: jo.b0_2): jo.b0_2
}
