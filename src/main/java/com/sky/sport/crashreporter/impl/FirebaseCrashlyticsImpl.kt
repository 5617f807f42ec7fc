/*
 * Thin wrapper that passes the collection switch, recorded exceptions and log messages straight to
 * the default Firebase Crashlytics instance, keeping no state itself.
 */
package com.sky.sport.crashreporter.impl

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

internal class FirebaseCrashlyticsImpl {

    fun enableCrashReporting(enabled: Boolean) {
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(enabled)
    }

    fun recordException(throwable: Throwable) {
        Firebase.crashlytics.recordException(throwable)
    }

    fun recordLog(msg: String) {
        Firebase.crashlytics.log(msg)
    }

}
