package com.sky.sport.group

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.login.LoginStandIn
import java.io.File
import java.net.URI
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The start command (README): a first start of the program in Robolectric against the gateway stand-in (with the
 * sign-in stand-in on it), as ProgramRule sets the device up; prints the screen's texts and web pages and writes
 * target/start/screen-N.png, then taps each text of -Dstart.taps (separated by |) in turn: a link of a web page on
 * the screen, else the first clickable or toggleable node that shows it, scrolled into view, else the first shown view
 * that shows it (a player's controls). Between taps the device's clock runs. What the app starts, the device starts:
 * its own activity (which later taps go to until it finishes), or another app, whose intent is printed; while the
 * system's permission prompt is open, the tap "Allow" grants what it asks for.
 * -Dstart.link hands a deep link to MainActivity as the intent's data. Its name keeps it out of the default test run:
 * start it with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [ShadowAdvertisingIdClient::class, ShadowDeviceNetwork::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartProgram {

    @get:Rule
    val program = ProgramRule()

    private val out = File("target/start").apply { mkdirs() }

    private lateinit var scenario: ActivityScenario<MainActivity>

    private lateinit var main: Activity

    /** The app's own activity the device started over MainActivity. */
    private var started: ActivityController<Activity>? = null

    private val screen get() = started?.get() ?: main

    /** The activity whose permission request the system's prompt shows, while it is open. */
    private var prompt: Activity? = null

    @Test
    fun start() {
        LoginStandIn(program.gateway, "access-1", "wp-1")
        displayReportsHdrCapabilities()
        // a first start: the user hasn't been through onboarding
        GlobalContext.get().get<SharedPreferences>().edit().remove(ONBOARDING_PREFS_KEY).commit()
        // the consent check that runs at each start returns to the first screen when it ends (RunCmp); on a device its
        // page takes the network's time, so the link's answer comes once the start has settled (as in MainActivityTest)
        val settled = CountDownLatch(1)
        program.gateway.handle("/notifications") { settled.await(30, TimeUnit.SECONDS); null }
        scenario = program.launch(System.getProperty("start.link")?.takeIf { it.isNotBlank() })
        scenario.onActivity { main = it }
        settle()
        settled.countDown()
        step(0)
        System.getProperty("start.taps").orEmpty().split('|').filter { it.isNotBlank() }.forEachIndexed { index, text ->
            println("== tap \"$text\"")
            val view = shownView(text)
            when {
                text == "Allow" && prompt != null -> allow(prompt!!).also { prompt = null }
                followLink(text) -> {}
                screen === main && (program.onAllNodes(shows(text)).fetchSemanticsNodes().isNotEmpty() || view == null) -> tap(text)
                else -> generateSequence(view!!) { it.parent as? View }.first { it.isClickable }.performClick()
            }
            step(index + 1)
        }
        started?.pause()?.stop()?.destroy()
    }

    /** Lets the screen settle, does the device's part in what the app started or finished, and shows the screen. */
    private fun step(index: Int) {
        settle()
        while (true) {
            val intent = shadowOf(program.context).nextStartedActivity ?: break
            if (intent.component?.packageName != program.context.packageName) {
                val handed = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: intent
                println("== to another app: ${intent.action} ${handed.dataString ?: handed.getStringExtra(Intent.EXTRA_TEXT).orEmpty()}")
                if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) prompt = screen
                continue
            }
            // the app's own activity starts over MainActivity, which stops
            println("== started ${intent.component!!.className}")
            scenario.moveToState(Lifecycle.State.CREATED)
            @Suppress("UNCHECKED_CAST")
            started = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            settle()
        }
        if (started?.get()?.isFinishing == true) {
            println("== finished ${screen.javaClass.name}")
            started!!.pause()
            scenario.moveToState(Lifecycle.State.RESUMED)
            started!!.stop().destroy()
            started = null
            settle()
        }
        show(index)
    }

    /**
     * Taps the first clickable or toggleable node that shows [text], scrolling its list when it lies below the fold; when
     * none does, the first one within a node that shows it (a row's follow button, which shows only its selection).
     */
    private fun tap(text: String) {
        val lists = program.onAllNodes(hasScrollToNodeAction())
        program.waitUntil {
            program.onAllNodes(shows(text)).fetchSemanticsNodes().isNotEmpty() ||
                lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(shows(text)) }.isSuccess }
        }
        val own = program.onAllNodes(hasClickAction() and shows(text)).fetchSemanticsNodes().isNotEmpty()
        program.click(if (own) shows(text) else hasAnyAncestor(shows(text)))
    }

    /** The prompt's "Allow": grants the permissions the activity asked for and hands it the result. */
    private fun allow(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(program.context).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Follows a link on a web page of the screen whose text is [text], as the web engine does: through the web view's client, else by loading it. */
    private fun followLink(text: String): Boolean {
        for (view in webViews()) {
            val (base, document) = page(view) ?: continue
            val href = links(document).firstOrNull { it.first == text }?.second ?: continue
            val url = URI(base).resolve(href).toString()
            val client = shadowOf(view).webViewClient
            if (client == null || !client.shouldOverrideUrlLoading(view, linkTap(url))) view.loadUrl(url)
            return true
        }
        return false
    }

    private fun webViews() = screen.window.decorView.andDescendants().filterIsInstance<WebView>().filter { it.isShown }

    /** The address the web view was given last, if it was given one rather than a document. */
    private fun address(view: WebView) = shadowOf(view).lastLoadedUrl?.takeIf { it == view.url }

    /**
     * The base address and document of the page the web view shows: the document it was given, or the one at its address
     * when that is on the gateway stand-in (the command reaches no other host).
     */
    private fun page(view: WebView): Pair<String, String>? = address(view)?.takeIf { it.startsWith(program.gateway.baseUrl()) }
        ?.let { runCatching { it to URL(it).readText() }.getOrNull() }
        ?: shadowOf(view).lastLoadDataWithBaseURL?.let { it.baseUrl.orEmpty() to it.data }

    /** The links of an HTML document: each link's text and address. */
    private fun links(document: String) =
        Regex("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", RegexOption.DOT_MATCHES_ALL).findAll(document)
            .map { it.groupValues[2].replace(Regex("<[^>]*>"), "").trim() to it.groupValues[1].replace("&amp;", "&") }.toList()

    /** The first shown view of the screen that shows [text] (its text, what it reads out or its state description). */
    private fun shownView(text: String) = screen.window.decorView.andDescendants().firstOrNull { it.isShown && text in viewTexts(it) }

    /** Lets the screen settle as 2 s on a device: the device's clock runs, and the gateway answers on other threads. */
    private fun settle() {
        repeat(20) {
            program.waitForIdle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        program.waitForIdle()
    }

    private fun show(index: Int) {
        println("== screen $index${if (screen === main) "" else " (${screen.javaClass.simpleName})"}")
        val window = screen.window.decorView
        if (screen === main) program.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) }.filter { it.isNotBlank() }.forEach { println(it) }
        // the views' texts: the activity's own views, and those a compose screen holds (a player's controls)
        window.andDescendants().filter { it.isShown }.flatMap { viewTexts(it) }.forEach { println(it) }
        for (view in webViews()) {
            address(view)?.let { println("== web page $it") }
                ?: shadowOf(view).lastLoadDataWithBaseURL?.let { println("== web document at ${it.baseUrl}: ${it.data.replace(Regex("\\s+"), " ").take(300)}") }
            page(view)?.let { links(it.second) }.orEmpty().forEach { println("== link \"${it.first}\"") }
        }
        // drawn in software: the compose rule's capture waits for a frame commit that Robolectric's window never makes
        val file = File(out, "screen-$index.png")
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== written ${file.absolutePath}")
    }

    /** A node's texts: its text, [what it reads out] and {its state description}, then its children's. */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().filter { it.isNotBlank() }.map { "[$it]" } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.StateDescription)?.let { "{$it}" }) +
            node.children.flatMap { texts(it) }

    /** A view's own texts: its text, what it reads out and its state description. */
    private fun viewTexts(view: View) =
        listOfNotNull((view as? TextView)?.text, view.contentDescription, view.stateDescription).map { it.toString() }.filter { it.isNotBlank() }
}
