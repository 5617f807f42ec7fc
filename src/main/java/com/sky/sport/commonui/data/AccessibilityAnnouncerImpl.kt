/*
 * Forwards each announcement message unchanged to the platform AccessibilityManager through the
 * announce extension.
 */
package com.sky.sport.commonui.data

import android.view.accessibility.AccessibilityManager
import com.sky.sport.commonui.extensions.announce
import com.sky.sport.interfaces.accessibility.AccessibilityAnnouncer

class AccessibilityAnnouncerImpl(
    private val accessibilityManager: AccessibilityManager
) : AccessibilityAnnouncer {
    override fun announce(message: String) {
        accessibilityManager.announce(message)
    }
}
