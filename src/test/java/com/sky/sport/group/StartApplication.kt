package com.sky.sport.group

import android.app.Application
import com.google.firebase.FirebaseApp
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
        bindSessionLifecycleService(this)
        FirebaseApp.initializeApp(this)
        app = App()
        shadowOf(app).callAttach(baseContext)
        app.onCreate()
    }
}
