package com.sky.sport.group

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.gateway.GatewayStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The graph App starts, for tests that show screens on it. Before each test it does what the device
 * and App.onCreate do: the device key store (stand-in), Firebase started as its init provider starts
 * it, an online Wi-Fi network, the gateway stand-in as the environment switcher's stored base url,
 * startKoin with getAppModules(). [show] composes a screen in an activity on the test's graph; after
 * the test those activities are destroyed before the graph stops, as a process's screens end with it.
 */
class AppGraphRule : ScreenRule() {

    lateinit var gateway: GatewayStandIn
        private set

    val koin: Koin get() = GlobalContext.get()

    override fun before() {
        gateway = GatewayStandIn.start()
        AndroidKeyStoreStandIn.install()
        val context = ApplicationProvider.getApplicationContext<Application>()
        bindSessionLifecycleService(context)
        FirebaseApp.initializeApp(context)
        onWifiAtTheGateway(context, gateway)
        startKoin {
            androidContext(context)
            modules(getAppModules())
        }
    }

    override fun after() {
        try {
            super.after()
        } finally {
            stopKoin()
            GlobalOpenTelemetry.resetForTest()
            gateway.close()
            System.clearProperty("brightcove.catalog.url")
        }
    }
}

/**
 * Screens composed in plain activities ([show]); after the test they are destroyed, and what their ends posted has
 * run, before [end] (the test's graph stopping) runs.
 */
open class ScreenRule(private val end: () -> Unit = {}) : ExternalResource() {
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    /**
     * Shows [content] in a new activity. It takes the test's graph from Koin's composition defaults, which
     * each test begins with unread (freshKoinComposeDefaults).
     */
    fun show(content: @Composable () -> Unit): ComponentActivity {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screens += controller
        controller.get().setContent { content() }
        return controller.get()
    }

    override fun after() {
        try {
            screens.forEach { it.close() }
            // what the activities' ends posted (their compositions' disposal) runs before the test ends
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            end()
        }
    }
}

/**
 * Firebase sessions binds its lifecycle service, which the library's manifest declares and a
 * device runs; Robolectric runs none and would connect the client to a null binder, whose first
 * send fails on a Firebase thread. A messenger on the main looper takes the client's messages,
 * as the bound service does.
 */
internal fun bindSessionLifecycleService(context: Application) {
    val service = ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService")
    val bind = Intent().setComponent(service).setAction(Process.myPid().toString()).setPackage(context.packageName)
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
        bind, service, Messenger(Handler(Looper.getMainLooper())).binder
    )
}

/**
 * A device online on Wi-Fi, with the environment switcher's base URL on the gateway stand-in and the video catalog
 * (the player SDK stand-in's `brightcove.catalog.url`) at the gateway's `playback/v1/`, where its data lies.
 */
fun onWifiAtTheGateway(context: Context, gateway: GatewayStandIn) {
    System.setProperty("brightcove.catalog.url", gateway.baseUrl() + "playback/v1/")
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(
        connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
    )
    context.getSharedPreferences("switchEnv", Context.MODE_PRIVATE).edit()
        .putString("debugBaseUrl", gateway.baseUrl()).commit()
}
