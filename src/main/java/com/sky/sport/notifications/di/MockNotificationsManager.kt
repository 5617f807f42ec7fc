/*
 * Every member returns Unit, false or an empty set, so callers see no tags and no notification
 * state, and nothing touches Airship.
 */
package com.sky.sport.notifications.di

import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager

/**
 * No-op NotificationsManager so that Preview and Test classes can use the
 * same dependencies as production without running Airship code.
 */
class MockNotificationsManager : NotificationsManager {
    override fun initialise(crashReporter: CrashReporter) = Unit
    override fun pauseInAppAutomation(paused: Boolean) = Unit
    override fun enableNotifications(enable: Boolean) = Unit
    override fun enableAnalytics(enable: Boolean) = Unit
    override fun addLoggedInTag() = Unit
    override fun addLoggedOutTag() = Unit
    /**
     * Tags are never stored, so tags() stays empty even after an add call.
     */
    override fun tags(): Set<String> = emptySet()
    override fun setNotificationTag(tag: String, enabled: Boolean) = Unit
    override fun setNotificationTags(tags: Set<String>, enabled: Boolean) = Unit
    override fun addNotificationTag(tag: String) = Unit
    override fun addNotificationTags(tags: Set<String>) = Unit
    /**
     * Both has-checks return false for any input, including an empty set, where the real manager's
     * containsAll would return true.
     */
    override fun hasNotificationTag(tag: String): Boolean = false
    override fun hasNotificationTags(tags: Set<String>): Boolean = false
    override fun removeNotificationTag(tag: String) = Unit
    override fun removeNotificationTags(tags: Set<String>) = Unit
}
