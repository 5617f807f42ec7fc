package com.sky.sport.group

import androidx.compose.runtime.CompositionLocal
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.context.Context
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * On a device the runtime sets a default uncaught-exception handler before the app starts, and
 * Crashlytics hands every crash on to it. Robolectric stands one in (logged as AndroidRuntime, put
 * back after each test) when robolectric.installDefaultUncaughtExceptionHandler is set; without it
 * Crashlytics finds no handler behind it and ends the test JVM with System.exit. Robolectric calls
 * this plugin (META-INF/services) before it sets up each test's application; each test also begins
 * with Koin's compose defaults unread (freshKoinComposeDefaults), no graph started, and a main
 * thread as a new process has it (freshMainThread).
 */
class AndroidRuntimeHandlerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        freshKoinComposeDefaults()
        // a graph an earlier test left started (its teardown failed) would fail every later start
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        freshMainThread()
    }
}

/**
 * Robolectric runs every test on one main thread and, when a test ends, drops what is left on its
 * looper; a device starts each process with a new one. Compose's UI dispatcher (one a process)
 * whose run was posted when the queue was dropped waits for it for good: no composition of a
 * later test would recompose or run its effects, and the global snapshot's changes, which it
 * applies, would stay pending (compose never idle). It is told that nothing of its is posted, and
 * what it holds runs. The trace context that a request left current on the main thread (an
 * image's crop request, which the image loader makes there) is dropped too.
 */
internal fun freshMainThread() {
    Context.root().makeCurrent()
    val ui = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
    fun field(name: String) = ui.getDeclaredField(name).apply { isAccessible = true }
    val main = field("Main\$delegate").get(null) as Lazy<*>
    if (!main.isInitialized()) return
    val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]
    // nothing of its is posted now: its next dispatch posts its run again
    field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
    field("scheduledFrameDispatch").setBoolean(dispatcher, false)
    // what it holds (the global snapshot manager's applying of state changes) runs now
    ui.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
}

/**
 * Koin's compose defaults (the graph and root scope a composition takes when no KoinContext is
 * given, as MainActivity's content is) keep the first graph a process read them with. A device
 * starts the program in a new process; the test JVM runs one test after another, so each test
 * begins with them unread, as in a new process.
 */
@Suppress("UNCHECKED_CAST")
internal fun freshKoinComposeDefaults() {
    val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
    val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java).apply { isAccessible = true }
    listOf(LocalKoinApplication to "LocalKoinApplication", LocalKoinScope to "LocalKoinScope").forEach { (local, name) ->
        val factory = Class.forName("org.koin.compose.KoinApplicationKt\$$name\$1").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as () -> Any
        holder.set(local, lazyHolder.newInstance(factory))
    }
}
