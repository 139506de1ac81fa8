/*
 * Robolectric tests of the Retrofit ApiService against a MockWebServer on loopback. setUp
 * registers an onboarding instance whose URL is that server, stores credentials and finishes
 * onboarding. It then builds the client with AuthInterceptor and a Gson that reads ApiResponse
 * through ApiResponseDeserializer. Tests check the request the server received (method, path,
 * bearer token, body) and what reaches the caller, directly or through SystemDetailsRepository.
 * The last test shows no token is added for a host that no instance names.
 */
package app.di

import android.content.Context
import app.systemdetails.SystemDetailsRepository
import com.google.gson.GsonBuilder
import com.prilatix.feature.systems.SystemsFilter
import com.prilatix.feature.systems.SystemsRequest
import com.prilatix.network.ApiResponse
import com.prilatix.network.ApiResponseDeserializer
import com.prilatix.preferences.InstanceManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's REST calls against a loopback server standing for an instance's /webapi/. The client
 * is put together as UrlScopes does for the instance's scope (auth interceptor, envelope reader).
 */
@RunWith(RobolectricTestRunner::class)
class RestApiTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 makes a new test instance per test, so each test gets its own server, port and
     * response queue.
     */
    private val server = MockWebServer()
    private lateinit var api: ApiService

    @Before
    fun setUp() {
        server.start()
        val host = "127.0.0.1:${server.port}"
        InstanceManager.init(context)
        InstanceManager.initOnboardingInstance()
        // !! fails setUp at once if initOnboardingInstance left no instance.
        InstanceManager.onboardingInstanceStateFlow.value!!.apply {
            urlValue = host
            saveCredentials("jane", "tok-7", null)
        }
        // Onboarding is finished only after the URL and credentials are set on the onboarding
        // instance.
        InstanceManager.finishOnboarding()
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(TokenProvider(host))).build()
        val gson = GsonBuilder().registerTypeAdapter(ApiResponse::class.java, ApiResponseDeserializer<Any>()).create()
        // The base URL ends in a slash, as Retrofit requires, and requests land under /webapi/, as
        // the asserted paths show.
        api = Retrofit.Builder().baseUrl("http://$host/webapi/").callFactory(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiService::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun systemSearchSendsTheFilterWithTheTokenAndReadsTheSystems() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"items":[{"identifier":"c-1","name":"web01","isOnline":true,"isServer":true}],
               "totalCount":1,"hasMore":false,"isError":false}"""))

        val response = api.searchSystems(SystemsRequest(filter = SystemsFilter(searchQuery = "web"), pageNumber = 0, pageSize = 30))

        // takeRequest gives the recorded request, so its method, path, headers and body are
        // checked after the call returns.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/webapi/mobile/systems/search", request.path)
        assertEquals("Bearer tok-7", request.getHeader("Authorization"))
        // Only the searchQuery field of the serialized filter is checked in the JSON body.
        assertTrue(request.body.readUtf8().contains("\"searchQuery\":\"web\""))
        // single() also fails if the response holds anything other than exactly one system.
        assertEquals("web01", response.items.single().name)
        assertEquals(1, response.totalCount)
    }

    @Test
    fun detailsErrorOfTheServerReachesTheCallerWithItsCode() {
        server.enqueue(MockResponse().setBody("""{"isError":true,"errorMessage":"No such system","errorCode":404}"""))

        // Called outside runBlocking, unlike searchSystems above, and it returns a Result rather
        // than throwing on the error envelope.
        val result = SystemDetailsRepository(context, api).getSystemDetails("c-9")

        assertEquals("/webapi/mobile/systems/c-9/details", server.takeRequest().path)
        // Both the message and the code 404 from the envelope must arrive in Result.Error.
        assertEquals(Result.Error("No such system", 404), result)
    }

    @Test
    fun serverThatNoInstanceNamesGetsNoToken() {
        // Its TokenProvider names a host that isn't the loopback server's, so the request must go
        // out without an Authorization header.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(TokenProvider("other.example.com"))).build()
        // A bare MockResponse answers with status 200 and an empty body, enough for the call to
        // finish.
        server.enqueue(MockResponse())

        client.newCall(okhttp3.Request.Builder().url(server.url("/webapi/x")).build()).execute().close()

        assertEquals(null, server.takeRequest().getHeader("Authorization"))
    }
}
