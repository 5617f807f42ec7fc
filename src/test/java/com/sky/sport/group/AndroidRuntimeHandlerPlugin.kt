package com.sky.sport.group

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * On a device the runtime sets a default uncaught-exception handler before the app starts, and
 * Crashlytics hands every crash on to it. Robolectric stands one in (logged as AndroidRuntime, put
 * back after each test) when robolectric.installDefaultUncaughtExceptionHandler is set; without it
 * Crashlytics finds no handler behind it and ends the test JVM with System.exit. Robolectric calls
 * this plugin (META-INF/services) before it sets up each test's application.
 */
class AndroidRuntimeHandlerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
    }
}
