/*
 * Starts the full Koin graph from getAppModules against a local gateway. It then checks the Prefer
 * header on the single /config request that obtaining ConfigViewModel triggers. Setup order
 * matters: Firebase, connectivity and the debug base URL are in place before startKoin. After each
 * test, Koin and global OpenTelemetry are torn down so the next test can start the graph again.
 * Each test sets the remote config defaults, waits for them, and calls fetchReorderConfigValues
 * before the view model is first obtained.
 */
package com.sky.sport.remoteconfig

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.sky.sport.common.domain.Resource
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.group.getAppModules
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.gateway.GatewayStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The experiment values the remote-config reporter of the graph App starts holds go to the gateway in the
 * Prefer header. Firebase is not reached: the experiment key gets its value from the remote config's defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigExperimentTest {
    private val gateway = GatewayStandIn.start()
    private val koin get() = GlobalContext.get()

    @Before
    fun startGraph() {
        AndroidKeyStoreStandIn.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Firebase must be initialised for the remote config held by FirebaseRemoteConfigReporter
        // to be created.
        FirebaseApp.initializeApp(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as Wi-Fi, so connectivity checks in the graph see a connection.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        // The graph reads this debug base URL, so its requests reach the gateway whose recorded
        // requests the test inspects.
        context.getSharedPreferences("switchEnv", Context.MODE_PRIVATE).edit().putString("debugBaseUrl", gateway.baseUrl()).commit()
        startKoin {
            androidContext(context)
            modules(getAppModules())
        }
    }

    @After
    fun stop() {
        // stopKoin lets the next test call startKoin. resetForTest clears the OpenTelemetry global
        // the graph set, because setting it a second time fails.
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    /**
     * Polls for up to 20 s. The final assertTrue fails the test if the condition never held.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Obtaining the view model starts the config load, and the wait ends once it is no longer
     * Loading. single() also fails if /config was requested more than once. The method returns the
     * header's only value, or null if there was no Prefer header.
     */
    private fun preferHeaderOfTheConfigRequest(): String? {
        val model = koin.get<ConfigViewModel>()
        idleUntil { model.content.value !is Resource.Loading }
        return gateway.requests().single { it.path() == "/config" }.headers()["Prefer"]?.single()
    }

    @Test
    fun `an experiment value reaches the gateway in the Prefer header`() {
        val reporter = koin.get<FirebaseRemoteConfigReporter>()
        // With no Firebase backend reachable, the value comes from these defaults. The header then
        // carries it as "experiment=" followed by "home=b".
        val defaults = reporter.remoteConfig.setDefaultsAsync(mapOf(FirebaseRemoteConfigReporter.KEY_EXPERIMENT to "home=b"))
        idleUntil { defaults.isComplete }
        // Called before the ConfigViewModel is first obtained, so the /config request it starts
        // already carries the value.
        reporter.fetchReorderConfigValues()
        assertEquals("experiment=home=b", preferHeaderOfTheConfigRequest())
    }

    @Test
    fun `without experiment values the Prefer header carries none`() {
        val reporter = koin.get<FirebaseRemoteConfigReporter>()
        // Empty defaults leave nothing to send, and the header is absent or empty.
        val defaults = reporter.remoteConfig.setDefaultsAsync(emptyMap<String, Any>())
        idleUntil { defaults.isComplete }
        reporter.fetchReorderConfigValues()
        assertTrue(preferHeaderOfTheConfigRequest().isNullOrEmpty())
    }
}
