package app.di

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.prilatix.preferences.InstanceManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** REST calls carry the stored token of the instance whose server they go to. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        InstanceManager.init(context)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun call(host: String): String? {
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(TokenProvider(host))).build()
        server.enqueue(MockResponse().setBody("{}"))
        client.newCall(Request.Builder().url(server.url("/webapi/mobile/systems/search")).build()).execute().close()
        return server.takeRequest().getHeader("Authorization")
    }

    @Test
    fun bearerTokenIsTheStoredPasswordOfTheServersInstance() {
        val host = "127.0.0.1:${server.port}"
        InstanceManager.initOnboardingInstance()
        InstanceManager.onboardingInstanceStateFlow.value!!.apply {
            urlValue = host
            saveCredentials("jane", "tok-42", null)
        }
        InstanceManager.finishOnboarding()

        assertEquals("Bearer tok-42", call(host))
        // a server that no instance names gets no token
        assertNull(call("other.example.com"))
    }
}
