package com.sky.sport.commonui.extensions

import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Triggers an accessibility announcement when accessibility settings are enabled. The announcement will be voiced when accessibility settings are enabled.
 *
 * @param message The string to be spoken as accessibility protocol.
 */
fun AccessibilityManager.announce(message: String) {
    // Nothing is built or sent while accessibility is off.
    if (isEnabled) {
        // API 30 and below build the event with the deprecated obtain call; higher levels take the
        // other branch.
        val event = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        } else {
            AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        }
        event.text.add(message)
        sendAccessibilityEvent(event)
    }
}
