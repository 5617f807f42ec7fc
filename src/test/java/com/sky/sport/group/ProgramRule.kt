package com.sky.sport.group

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.navigation.NavBackStackEntry
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowDisplay
import standin.gateway.GatewayStandIn
import standin.init.InitStandIn

/**
 * The program from its start, for tests whose class runs with @Config(application = StartApplication::class)
 * (App.onCreate has started the graph before the test). Before each test the device is online on Wi-Fi at the
 * gateway stand-in, with a browser that views http and https links, the platform init service (the SPS start's
 * territory) is a stand-in on this machine too, and the user has been through onboarding; [launch] starts MainActivity;
 * after the test the activity is closed, the graph stopped and the stand-ins closed. It is the test's compose rule too.
 */
class ProgramRule(private val compose: ComposeTestRule = createEmptyComposeRule()) : ComposeTestRule by compose {

    val gateway: GatewayStandIn = GatewayStandIn.start()

    val init = InitStandIn()

    val context: Application get() = ApplicationProvider.getApplicationContext()

    private var scenario: ActivityScenario<MainActivity>? = null

    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        override fun evaluate() {
            onWifiAtTheGateway(context, gateway)
            // a browser, which Robolectric's package manager has none of
            val browser = ComponentName("browser", "Browser")
            shadowOf(context.packageManager).addActivityIfNotPresent(browser)
            shadowOf(context.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            })
            System.setProperty("platform.init.url", init.url())
            GlobalContext.get().get<SharedPreferences>().edit().putBoolean(ONBOARDING_PREFS_KEY, true).commit()
            try {
                base.evaluate()
            } finally {
                // the graph stops and the stand-ins close even when the activity's end throws
                try {
                    scenario?.close()
                } finally {
                    stopKoin()
                    GlobalOpenTelemetry.resetForTest()
                    gateway.close()
                    System.clearProperty("platform.init.url")
                    System.clearProperty("brightcove.catalog.url")
                    init.close()
                }
            }
        }
    }, description)

    /** Starts MainActivity, with [link] as a deep link (the intent's data) when given. */
    fun launch(link: String? = null): ActivityScenario<MainActivity> {
        val intent = Intent(context, MainActivity::class.java)
        link?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        return ActivityScenario.launch<MainActivity>(intent).also { scenario = it }
    }

    /** Waits for [condition] while the main looper runs what the app posted to it (view models, handlers). */
    fun waitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > until) {
                throw AssertionError("not reached within 30 s; the screen:\n" + onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
            }
            shadowOf(Looper.getMainLooper()).idle()
            mainClock.advanceTimeByFrame()
            Thread.sleep(20)
        }
    }

    /** Waits until a node shows [text], as text, as what it reads out (a tile's title) or as its state (a toggle's). */
    fun waitForText(text: String) = waitUntil { onAllNodes(shows(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Clicks the first clickable (or toggleable) node that shows [text] once the screen shown has settled, by its click
     * action: a tap by position lands below the small test screen's fold.
     */
    fun click(text: String) = click(shows(text))

    fun click(matcher: SemanticsMatcher) {
        val clickable = hasClickAction() and matcher
        waitUntil { onAllNodes(clickable).fetchSemanticsNodes().isNotEmpty() }
        waitUntilSettled()
        onAllNodes(clickable)[0].performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * Waits until the screen shown has settled (its entry resumed): the app drops a tap made before that. Before the
     * shell sets up its navigation (the upgrade or error screen) there is no entry to wait for.
     */
    fun waitUntilSettled() = waitUntil {
        val navigation = navigation()
        try {
            navigation.shouldNavigateToRoute()
        } catch (notSetUp: UninitializedPropertyAccessException) {
            true
        }
    }

    /** The entry the app's navigation shows. */
    fun currentEntry(): NavBackStackEntry? = navigation().navController.currentBackStackEntry

    private fun navigation(): AppNavigationViewModel {
        var navigation: AppNavigationViewModel? = null
        checkNotNull(scenario) { "launch() first" }.onActivity { navigation = it.getViewModel<AppNavigationViewModel>() }
        return navigation!!
    }
}

/** A node that shows [text]: as its text, as what it reads out or as its state description. */
fun shows(text: String) = hasText(text) or hasContentDescription(text) or hasStateDescription(text)

/** The view and every view under it. */
fun View.andDescendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).andDescendants() } } ?: emptyList())

/** The request a web view hands its client when the user taps a link to [url] on its page. */
fun linkTap(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}

/** The device's display reports its HDR capabilities (no HDR type), which the streaming player reads; Robolectric's has none to report. */
fun displayReportsHdrCapabilities() = shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayHdrCapabilities(0, 100f, 100f, 0f)

/**
 * The device's network for a test class that names it in @Config(shadows = ...): a callback the app registers for the
 * default network is told of the device's network as soon as it is registered (on its handler, else the main thread),
 * as a device tells it; Robolectric's tells it nothing. With no network the callback is told nothing.
 */
@Implements(ConnectivityManager::class)
class ShadowDeviceNetwork : ShadowConnectivityManager() {
    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(callback, handler)
        val network = activeNetwork ?: return
        (handler ?: Handler(Looper.getMainLooper())).post { if (callback in networkCallbacks) callback.onAvailable(network) }
    }
}
