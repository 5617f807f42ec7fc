package com.sky.sport.group

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.gateway.GatewayStandIn
import standin.init.InitStandIn
import standin.keystore.AndroidKeyStoreStandIn
import java.io.File

/**
 * The start command (README): runs the program in Robolectric against the gateway stand-in,
 * prints the screen's texts and writes target/start/screen-N.png, then taps each text of
 * -Dstart.taps (separated by |) in turn. -Dstart.link hands a deep link to MainActivity as the
 * intent's data. Its name keeps it out of the default test run: start it with -Dtest=StartProgram.
 * StartApplication runs App.onCreate as a device does; the device is online on Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [ShadowAdvertisingIdClient::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartProgram {

    companion object {
        /** App's login store needs the device key store before App.onCreate runs. */
        @BeforeClass @JvmStatic
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val gateway = GatewayStandIn.start()
        // the platform init service that MainActivity's SPS start asks for the territory, on this machine too
        val init = InitStandIn()
        System.setProperty("platform.init.url", init.url())
        val context = ApplicationProvider.getApplicationContext<Context>()
        onWifiAtTheGateway(context, gateway)
        val intent = Intent(context, MainActivity::class.java)
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        val out = File("target/start").apply { mkdirs() }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            settle()
            show(scenario, 0, out)
            System.getProperty("start.taps").orEmpty().split('|').filter { it.isNotBlank() }
                .forEachIndexed { index, text ->
                    println("== tap \"$text\"")
                    compose.onAllNodesWithText(text)[0].performClick()
                    settle()
                    show(scenario, index + 1, out)
                }
        }
        gateway.close()
        init.close()
    }

    /** Lets the screen settle: the gateway answers on other threads, so wait a little, twice. */
    private fun settle() {
        repeat(20) {
            compose.waitForIdle()
            Thread.sleep(100)
        }
        compose.waitForIdle()
    }

    private fun show(scenario: ActivityScenario<MainActivity>, index: Int, out: File) {
        println("== screen $index")
        texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println(it) }
        val file = File(out, "screen-$index.png")
        // drawn in software: the compose rule's capture waits for a frame commit that Robolectric's window never makes
        scenario.onActivity { activity ->
            val window = activity.window.decorView
            val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            window.draw(Canvas(screen))
            file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("== written ${file.absolutePath}")
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }) +
            node.children.flatMap { texts(it) }
}
