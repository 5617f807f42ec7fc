/*
 * Declares notification control: initialisation with a crash reporter, and switches for
 * notifications, analytics and pausing in-app automation. Tags can be set with an on or off flag,
 * added, removed and checked either singly or as sets, and read back as a whole set. Two more
 * calls add the tag for a logged in or logged out user.
 */
package com.sky.sport.interfaces.notifications

import com.sky.sport.interfaces.crashreporter.CrashReporter

/**
 * Manager for any notification stuff
 */
interface NotificationsManager {
  fun initialise(crashReporter: CrashReporter)
  fun enableNotifications(enable: Boolean)
  fun enableAnalytics(enable: Boolean)
  fun pauseInAppAutomation(paused: Boolean)
  fun setNotificationTag(tag: String, enabled: Boolean)
  fun setNotificationTags(tags: Set<String>, enabled: Boolean)
  fun removeNotificationTag(tag: String)
  fun removeNotificationTags(tags: Set<String>)
  fun hasNotificationTag(tag: String): Boolean
  fun hasNotificationTags(tags: Set<String>): Boolean
  fun addNotificationTag(tag: String)
  fun addNotificationTags(tags: Set<String>)
  fun tags(): Set<String>

  fun addLoggedInTag()

  fun addLoggedOutTag()
}
