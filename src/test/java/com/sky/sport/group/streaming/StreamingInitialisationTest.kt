package com.sky.sport.group.streaming

import com.sky.sport.group.ProgramRule
import com.sky.sport.group.StartApplication
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sps.client.OttTokenFailure
import com.sky.sps.client.OttTokenSuccess
import com.sky.sps.client.SpsLibrary
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The streaming initialisation from the program's start: MainActivity starts SPS's initialisation for a user already signed in, with the
 * territory of the platform init service (the stand-in on this machine, "ZZ" when it fails) and the user's token; the
 * first authenticated call logs in to SPS (the stand-in), signed; SPS refusing the user's token leaves SPS to the next
 * sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class StreamingInitialisationTest {

    @get:Rule
    val program = ProgramRule()

    /** SPS at the address the program gives it: the gateway stand-in's. */
    private val sps get() = program.gateway.sps()

    private val reported = Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun theCrashReporterOnThisMachine() {
        loadKoinModules(module { single<CrashReporter> { Reporter(reported) } })
    }

    private fun spsToken(): String? = runCatching { SpsLibrary.getApi().getOAuthToken() }.getOrNull()

    /** Starts the program for a user signed in with [token]; the SPS start the activity made. */
    private fun startSignedIn(token: String): StreamingInitialisationManagerImpl {
        GlobalContext.get().get<AuthTokenProvider>().saveTokenToStore(token, null)
        program.launch()
        program.waitUntil { spsToken() == token }
        return GlobalContext.get().get()
    }

    /** The player's part: makes the SPS client ready; then the OTT token SPS hands out. */
    private fun ottToken(manager: StreamingInitialisationManagerImpl) = runBlocking {
        val config = manager.createCoreVideoAdapterConfiguration(null, null)
        manager.buildManager(config.spsSdk, config.vaultSdk, config.coreVideoSdk, false).setSpsClientReady("drm-device-1").first()
        withTimeout(10_000) { SpsLibrary.getApi().getOttToken() }
    }

    @Test
    fun aSignedInUsersStartInitialisesSpsWithTheInitServicesTerritoryAndLogsInSigned() {
        program.init.territory = "IE"
        val manager = startSignedIn("web-access-token")

        assertEquals(reported.toString(), "IE", manager.createCoreVideoAdapterConfiguration(null, null).spsSdk.countryCode)
        assertEquals("ott-token-1", (ottToken(manager) as OttTokenSuccess).token)
        val login = sps.requests().last { it.path == "/auth/tokens" }
        assertTrue(login.body, login.body.contains("\"authToken\":\"web-access-token\""))
        assertEquals(GlobalContext.get().get<StreamingParams>().territoryHeader, login.headers["x-skyott-territory"])
        assertEquals("IE", login.headers["x-skyott-country"])
        assertTrue("request signature", login.signatureValid)
    }

    @Test
    fun initServiceFailureFallsBackToZzAndIsReported() {
        program.init.failing = true
        val manager = startSignedIn("web-access-token-zz")

        assertEquals("ZZ", manager.createCoreVideoAdapterConfiguration(null, null).spsSdk.countryCode)
        assertTrue(reported.toString(), reported.single().message!!.startsWith("IOException fetching geoLocation"))
    }

    @Test
    fun spsRefusingTheUsersWebTokenGivesNoOttTokenUntilALaterSignInHandsSpsTheNewToken() {
        sps.refusedWebTokens += "expired-access-token"
        val manager = startSignedIn("expired-access-token")
        assertEquals("OVP_00200", (ottToken(manager) as OttTokenFailure).status)

        // the user signs in again: the sign-in hands SPS the new token
        GlobalContext.get().get<LoginViewModel>().onSinglePhaseLoginRedirectReceived("web-access-token-2", null) {}
        program.waitUntil { spsToken() == "web-access-token-2" }
        val ottToken = runBlocking { withTimeout(10_000) { SpsLibrary.getApi().getOttToken() } }
        assertEquals("ott-token-1", (ottToken as OttTokenSuccess).token)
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
