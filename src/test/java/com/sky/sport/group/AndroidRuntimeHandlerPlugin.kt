package com.sky.sport.group

import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * On a device the runtime sets a default uncaught-exception handler before the app starts, and
 * Crashlytics hands every crash on to it. Robolectric stands one in (logged as AndroidRuntime, put
 * back after each test) when robolectric.installDefaultUncaughtExceptionHandler is set; without it
 * Crashlytics finds no handler behind it and ends the test JVM with System.exit. Robolectric calls
 * this plugin (META-INF/services) before it sets up each test's application; each test also begins
 * with Koin's compose defaults unread (freshKoinComposeDefaults).
 */
class AndroidRuntimeHandlerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        freshKoinComposeDefaults()
    }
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
