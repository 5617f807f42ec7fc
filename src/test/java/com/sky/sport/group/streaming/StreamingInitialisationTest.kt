package com.sky.sport.group.streaming

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.di.commonHeaders
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.streaming.di.geoLocationRepositoryDependencies
import com.sky.sport.group.streaming.di.streamingInitialisationDependencies
import com.sky.sport.interfaces.StreamingInitialisationManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sps.client.OttTokenFailure
import com.sky.sps.client.OttTokenSuccess
import com.sky.sps.client.SpsLibrary
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import standin.init.InitStandIn
import standin.sps.SpsStandIn

/**
 * Job 22: SPS initialisation at app start, through the streaming Koin modules AppModules includes, against the
 * init/geo and SPS stand-ins on this machine; SPS refusing the user's token leaves SPS to the next sign-in.
 */
// The app's own Application is not in the build yet: a plain one hosts these tests.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class StreamingInitialisationTest {

    companion object {
        private lateinit var init: InitStandIn
        private lateinit var sps: SpsStandIn

        @BeforeClass @JvmStatic
        fun startStandIns() {
            init = InitStandIn()
            sps = SpsStandIn()
            // The setting the init URL is read from (BuildConfig.PLATFORM_INIT_URL).
            System.setProperty("platform.init.url", init.url())
        }

        @AfterClass @JvmStatic
        fun stopStandIns() {
            init.close()
            sps.close()
        }
    }

    private val reported = Collections.synchronizedList(mutableListOf<Throwable>())

    private class LoggedIn(var accessToken: String?) : AuthTokenProvider {
        override fun loadAccessTokenSync() = accessToken
        override fun isLoggedInSync() = accessToken != null
        override fun loadAccessToken() = MutableStateFlow(accessToken)
        override fun isLoggedIn() = MutableStateFlow(accessToken != null)
        override fun loadWholesaleProviderTokenSync(): String? = null
        override fun loadWholesaleProviderToken() = MutableStateFlow<String?>(null)
        override fun removeTokenFromStore() {}
        override fun saveTokenToStore(accessToken: String, wholesaleProviderToken: String?) {}
    }

    private fun startGraph(user: LoggedIn) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            modules(
                module {
                    single<Context> { app }
                    // The gateway client as the app configures it (its Koin definitions are another part's).
                    single<RequestClient> { RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }) }
                    single { Json { ignoreUnknownKeys = true } }
                    single<List<Header>>(commonHeaders) { emptyList() }
                    single<CoroutineDispatcher> { Dispatchers.IO }
                    single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
                    single<AuthTokenProvider> { user }
                    single<CrashReporter> { Reporter(reported) }
                    single { StreamingParams("GB", "com.sky.sport.group", "1.0", "prod", "1", sps.url(), "sps-vault", false, false) }
                },
                // The streaming modules AppModules includes.
                geoLocationRepositoryDependencies,
                streamingInitialisationDependencies,
            )
        }
    }

    @Before
    fun reset() {
        init.failing = false
    }

    @After
    fun stop() {
        stopKoin()
    }

    private fun initialise(): StreamingInitialisationManagerImpl {
        val manager = getKoin().get<StreamingInitialisationManager>()
        runBlocking { manager.initialiseSPS(this) }
        assertSame(manager, getKoin().get<StreamingInitialisationManagerImpl>())
        return manager as StreamingInitialisationManagerImpl
    }

    @Test
    fun loggedInUserInitialisesSpsWithTheTerritoryOfTheInitServiceAndGetsAnOttToken() {
        init.territory = "IE"
        startGraph(LoggedIn("web-access-token"))
        val manager = initialise()

        val config = manager.createCoreVideoAdapterConfiguration(null, null)
        assertEquals(reported.toString(), "IE", config.spsSdk.countryCode)
        assertEquals("web-access-token", SpsLibrary.getApi().getOAuthToken())

        // The player makes the client ready; the first authenticated call logs in to SPS for the OTT token.
        runBlocking {
            manager.buildManager(config.spsSdk, config.vaultSdk, config.coreVideoSdk, false)
                .setSpsClientReady("drm-device-1").first()
            val ottToken = withTimeout(10_000) { SpsLibrary.getApi().getOttToken() }
            assertEquals("ott-token-1", (ottToken as OttTokenSuccess).token)
        }
        val login = sps.requests().last { it.path == "/auth/tokens" }
        assertTrue(login.body, login.body.contains("\"authToken\":\"web-access-token\"") && login.body.contains("\"providerTerritory\":\"GB\""))
        assertEquals("GB", login.headers["x-skyott-territory"])
        assertTrue("request signature", login.signatureValid)
    }

    @Test
    fun initServiceFailureFallsBackToZzAndIsReported() {
        init.failing = true
        startGraph(LoggedIn("web-access-token"))
        val manager = initialise()

        assertEquals("ZZ", manager.createCoreVideoAdapterConfiguration(null, null).spsSdk.countryCode)
        assertTrue(reported.single().message!!.startsWith("IOException fetching geoLocation"))
    }

    @Test
    fun spsRefusingTheUsersWebTokenGivesNoOttTokenUntilALaterSignInHandsSpsTheNewToken() {
        sps.refusedWebTokens += "expired-access-token"
        val user = LoggedIn("expired-access-token")
        startGraph(user)
        val manager = initialise()
        val config = manager.createCoreVideoAdapterConfiguration(null, null)
        try {
            runBlocking {
                manager.buildManager(config.spsSdk, config.vaultSdk, config.coreVideoSdk, false).setSpsClientReady("drm-device-1").first()
                val refused = withTimeout(10_000) { SpsLibrary.getApi().getOttToken() }
                assertEquals("OVP_00200", (refused as OttTokenFailure).status)
            }
            // The user signs in again: the sign-in starts SPS's initialisation, which hands SPS the new token.
            user.accessToken = "web-access-token-2"
            runBlocking { manager.initialiseSPS(this) }
            val ottToken = runBlocking { withTimeout(10_000) { SpsLibrary.getApi().getOttToken() } }
            assertEquals("ott-token-1", (ottToken as OttTokenSuccess).token)
        } finally {
            sps.refusedWebTokens.clear()
        }
    }

    private class Reporter(private val reported: MutableList<Throwable>) : CrashReporter {
        override val isEnabled = true
        override val vendorId = "test"
        override fun initialise() {}
        override fun enable() {}
        override fun disable() {}
        override fun recordLog(msg: String) {}
        override fun recordException(throwable: Throwable) { reported.add(throwable) }
    }
}
