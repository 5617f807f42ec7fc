package com.sky.core.player.sdk.util

import android.os.Looper

import com.sky.core.player.sdk.exception.WrongThreadException

import kotlinx.coroutines.sync.Mutex

/**
 * Check if the execution is running on the main thread. If not throw an exception
 */
fun checkMainThreadOrRaiseException() {
    if (!isMainThread()) {
        throw WrongThreadException("WARNING! Player is accessed on the wrong thread. Check provided stacktrace for more information about offender code.")
    }
}

/**
 * Check if the execution is running on the main thread
 * @return true if execution is running on the main thread
 */
internal fun isMainThread(): Boolean {
    // Threads without a looper get null here, so they count as not main.
    return Looper.myLooper() == Looper.getMainLooper()
}

/**
 * Unlocks only when locked.
 */
fun Mutex.safeUnlock() {
    try {
        if (isLocked) {
            // Another unlock can land between the isLocked check and this call, and the resulting
            // exception is swallowed.
            unlock()
        }
    } catch (e: IllegalStateException) {
        // Prevents the race condition
        // java.lang.IllegalStateException: This mutex is not locked
    }
}
