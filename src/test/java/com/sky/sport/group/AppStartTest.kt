/*
 * Starts the graph from getAppModules() before each test and stops it after. First it installs the
 * key store, initialises Firebase and gives the active network Wi-Fi capabilities. One test
 * resolves the types App and MainActivity use. The other stores the gateway's base URL in the
 * switchEnv preferences, resolves ConfigViewModel, and waits on its content until the config
 * loads. No rule or activity is used; the main looper is stepped by hand.
 */
package com.sky.sport.group

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.DeviceInfo
import com.sky.sport.common.domain.Resource
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.config.AppConfig
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.deeplink.interfaces.IntentAdapter
import com.sky.sport.interfaces.StreamingInitialisationManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.interfaces.video.VideoAnalytics
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.remoteconfig.FirebaseRemoteConfigReporter
import com.sky.sports.logging.data.Logger
import io.opentelemetry.api.GlobalOpenTelemetry
import kotlinx.coroutines.CoroutineDispatcher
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
 * The graph App starts (getAppModules), started as App.onCreate starts it. Robolectric installs no
 * content providers, so Firebase's init provider, which starts Firebase before App.onCreate on a
 * device, is done here; the device key store is the stand-in's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartTest {

    /**
     * A getter, so each use reads the graph started for the current test.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun startGraph() {
        // Installed before startKoin, so nothing the graph builds can reach the key store before
        // it is in place.
        AndroidKeyStoreStandIn.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        // an online device: its active network is Wi-Fi
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Robolectric's active network gets Wi-Fi capabilities, so code checking the transport
        // sees Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        startKoin {
            androidContext(context)
            modules(getAppModules())
        }
    }

    /** A device starts the graph once a process; each test here starts it again. */
    @After
    fun stopGraph() {
        // Without stopKoin, the next test's startKoin would throw because a graph is already
        // started.
        stopKoin()
        // Clears GlobalOpenTelemetry's global so the next test finds it unset, as a new process
        // would.
        GlobalOpenTelemetry.resetForTest()
    }

    /**
     * Each get throws if its type has no binding or its construction fails, so the test passes
     * when all fourteen resolve; no values are checked.
     */
    @Test
    fun appStartsKoinWithEveryTypeAppAndMainActivityAskFor() {
        koin.get<CrashReporter>()
        koin.get<NotificationsManager>()
        koin.get<Trackers>()
        koin.get<VideoAnalytics>()
        koin.get<FirebaseRemoteConfigReporter>()
        koin.get<Logger>()
        koin.get<NotificationPermissions>()
        koin.get<StreamingInitialisationManager>()
        koin.get<AnalyticsTrackerContract>()
        koin.get<CoroutineDispatcher>()
        koin.get<DeviceInfo>()
        koin.get<IntentAdapter>()
        koin.get<ActionManager>()
        koin.get<ConfigViewModel>()
    }

    @Test
    fun configRequestReachesTheGatewayThroughTheStoredBaseUrl() {
        val gateway = GatewayStandIn.start()
        // commit() writes synchronously, so the stored base URL is in place before ConfigViewModel
        // is resolved below.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("switchEnv", Context.MODE_PRIVATE)
            .edit().putString("debugBaseUrl", gateway.baseUrl()).commit()
        // Resolving the view model is all that starts the request; the test never calls a fetch
        // itself.
        val model = koin.get<ConfigViewModel>()
        val deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 s while content is Loading; idle() runs all pending main-looper tasks,
        // and the sleep lets the request threads work.
        while (model.content.value is Resource.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // If content is still Loading or is an Error here, the cast throws and fails the test.
        val config = (model.content.value as Resource.Success<AppConfig>).data
        assertTrue(config.navigation is AppNavigation.BottomNav)
        // single() also fails if the gateway saw anything other than exactly one request, so the
        // config fetch is the only call.
        assertEquals("/config", gateway.requests().single().path())
        gateway.close()
    }
}
