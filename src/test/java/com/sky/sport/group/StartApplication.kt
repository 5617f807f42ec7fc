package com.sky.sport.group

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.os.Process
import androidx.compose.runtime.CompositionLocal
import com.google.firebase.FirebaseApp
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.robolectric.Shadows.shadowOf
import standin.keystore.AndroidKeyStoreStandIn

/**
 * Test side only: starts the program's App as a device starts it. On a device Firebase's init
 * provider runs before App.onCreate; Robolectric installs no manifest providers and App is final,
 * so this host does the provider's part (with the device key store's stand-in and a messenger
 * for Firebase sessions' lifecycle service, which a device runs and Robolectric doesn't) and then
 * runs App's own onCreate, unchanged, on this application's context. Tests that start the program
 * name it in @Config(application = ...).
 */
class StartApplication : Application() {

    lateinit var app: App
        private set

    override fun onCreate() {
        super.onCreate()
        AndroidKeyStoreStandIn.install()
        val service = ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService")
        val bind = Intent().setComponent(service).setAction(Process.myPid().toString()).setPackage(packageName)
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
            bind, service, Messenger(Handler(Looper.getMainLooper())).binder
        )
        FirebaseApp.initializeApp(this)
        freshKoinComposeDefaults()
        app = App()
        shadowOf(app).callAttach(baseContext)
        app.onCreate()
    }

    /**
     * Koin's compose defaults (the graph and root scope a composition takes when no KoinContext is
     * given, as MainActivity's content is) keep the first graph a process read them with. A device
     * starts the program in a new process; the test JVM runs one start after another, so each start
     * here begins with them unread, as in a new process.
     */
    @Suppress("UNCHECKED_CAST")
    private fun freshKoinComposeDefaults() {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java).apply { isAccessible = true }
        listOf(LocalKoinApplication to "LocalKoinApplication", LocalKoinScope to "LocalKoinScope").forEach { (local, name) ->
            val factory = Class.forName("org.koin.compose.KoinApplicationKt\$$name\$1").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as () -> Any
            holder.set(local, lazyHolder.newInstance(factory))
        }
    }
}
