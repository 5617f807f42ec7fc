/*
 * Wraps the Airship SDK behind NotificationsManager. initialise configures Airship and takes off;
 * the ready callback sets the login tag, installs the notification provider, the Sky Sports
 * channel and one shared listener, then matches push enablement to the system settings. The tag
 * methods read and edit the Airship channel's tag set through UAirship.shared(), so they depend on
 * takeOff having completed. SharedPreferences only records which default tags have already been
 * added, so setupTags adds each one once while its flag stays stored.
 */
package com.sky.sport.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.push.notifications.NotificationChannelCompat

/**
 * areNotificationsEnabled and updateChannels both look the channel up by this id, and initialise
 * passes it to Airship as the channel to post to.
 */
const val SKY_NOTIFICATION_CHANNEL_ID = "com.welravel.sportnews"
/**
 * areNotificationsEnabled also requires the channel name to equal this, so a channel with this id
 * but another name counts as disabled.
 */
const val SKY_NOTIFICATION_CHANNEL_NAME = "Sky Sports"
const val LIVE_ON_SKY_TAG = "live_on_sky"
const val BREAKING_NEWS_TAG = "breaking_news"
/**
 * The handled keys are checked only for presence, never for their stored value.
 */
const val BREAKING_NEWS_TAG_HANDLED = "breaking_news_handled"
const val LIVE_ON_SKY_TAG_HANDLED = "live_on_sky_handled"

class NotificationsManagerImpl(
    private val applicationContext: Context,
    private val sharedPreferences: SharedPreferences,
    private val authTokenProvider: AuthTokenProvider,
) : NotificationsManager {

    /**
     * Notifications count as enabled only when they are enabled for the app
     * and the Sky Sports channel exists and is not blocked.
     */
    private fun areNotificationsEnabled(applicationContext: Context): Boolean {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return when {
            notificationManager.areNotificationsEnabled() -> {
                val channels = notificationManager.notificationChannels
                val channel = channels.firstOrNull { channel ->
                    channel.id == SKY_NOTIFICATION_CHANNEL_ID &&
                        channel.name == SKY_NOTIFICATION_CHANNEL_NAME
                }
                if (channel != null) {
                    // Example: app notifications are on but the user set the channel to
                    // IMPORTANCE_NONE, so the result is false.
                    channel.importance != NotificationManager.IMPORTANCE_NONE
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Runs inside the takeOff callback: it installs the custom provider, ensures the channel
     * exists, and registers a single AirshipListener for push, token, notification, channel and
     * in-app message events, all routed to one NotificationHandler.
     */
    private fun setupNotificationProvider(
        airship: UAirship,
        crashReporter: CrashReporter,
        airshipConfigOptions: AirshipConfigOptions,
    ) {
        // The `as` cast throws ClassCastException if the injected context is not the Application;
        // initialise makes the same cast.
        val application = applicationContext as Application
        airship.pushManager.notificationProvider = NotificationProvider(
            application,
            airshipConfigOptions,
        )

        updateChannels(airship)

        val notificationHandler = NotificationHandler(
            applicationContext = application,
            crashReporter = crashReporter,
        )

        val airshipListener = AirshipListener(notificationHandler)
        airship.pushManager.addPushListener(airshipListener)
        airship.pushManager.addPushTokenListener(airshipListener)
        airship.pushManager.notificationListener = airshipListener
        airship.channel.addChannelListener(airshipListener)

        InAppAutomation.shared().inAppMessageManager.addListener(airshipListener)
    }

    /**
     * Adds the initial tags once, marking each as handled in preferences
     * so that a later choice by the user is not overridden.
     */
    private fun setupTags() {
        UAirship.shared().privacyManager.enable(32)

        // SharedPreferences.apply updates the in-memory map at once, so a repeat call in the same
        // process already sees the key and skips the tag.
        if (!sharedPreferences.contains(BREAKING_NEWS_TAG_HANDLED)) {
            addNotificationTag(BREAKING_NEWS_TAG)
            sharedPreferences.edit().putBoolean(BREAKING_NEWS_TAG_HANDLED, true).apply()
        }

        if (!sharedPreferences.contains(LIVE_ON_SKY_TAG_HANDLED)) {
            addNotificationTag(LIVE_ON_SKY_TAG)
            sharedPreferences.edit().putBoolean(LIVE_ON_SKY_TAG_HANDLED, true).apply()
        }
    }

    /**
     *  Replaces the Airship default channel with the Sky Sports channel when it does not exist yet.
     */
    private fun updateChannels(airship: UAirship) {
        try {
            var channel = airship
                .pushManager
                .notificationChannelRegistry
                .getNotificationChannelSync(SKY_NOTIFICATION_CHANNEL_ID)
            // An existing channel is left untouched, so an importance the user chose in system
            // settings is not reset.
            if (channel == null) {
                airship
                    .pushManager
                    .notificationChannelRegistry
                    .deleteNotificationChannel(
                        "com.urbanairship.default"
                    )
                // IMPORTANCE_DEFAULT is only the starting level; areNotificationsEnabled treats
                // any level other than IMPORTANCE_NONE as enabled.
                channel = NotificationChannelCompat(
                    SKY_NOTIFICATION_CHANNEL_ID,
                    SKY_NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                airship.pushManager.notificationChannelRegistry.createNotificationChannel(channel)
            }
        } catch (_: Exception) {
            // Failures here are ignored.
        }
    }

    /**
     * Removing the opposite tag first keeps logged_in and logged_out exclusive whenever these two
     * methods are used.
     */
    override fun addLoggedInTag() {
        removeNotificationTag("logged_out")
        addNotificationTag("logged_in")
    }

    override fun addLoggedOutTag() {
        removeNotificationTag("logged_in")
        addNotificationTag("logged_out")
    }

    /**
     * The check against the cached tag set means an already present tag causes no edit.
     */
    override fun addNotificationTag(tag: String) {
        if (!hasNotificationTag(tag)) {
            UAirship.shared().channel.editTags().addTag(tag).apply()
        }
    }

    /**
     * The edit is skipped only when every tag is already present; if any one is missing, the whole
     * set goes to addTags. An empty set counts as all present, so nothing happens.
     */
    override fun addNotificationTags(tags: Set<String>) {
        if (!hasNotificationTags(tags)) {
            UAirship.shared().channel.editTags().addTags(tags).apply()
        }
    }

    override fun enableAnalytics(enable: Boolean) {
        if (enable) {
            UAirship.shared().privacyManager.enable(16)
        } else {
            UAirship.shared().privacyManager.disable(16)
        }
    }

    /**
     * Enabling also runs setupTags, so the default tags are added the first time notifications are
     * on. Disabling leaves the tags as they are.
     */
    override fun enableNotifications(enable: Boolean) {
        if (enable) {
            UAirship.shared().pushManager.setUserNotificationsEnabled(true)
            setupTags()
        } else {
            UAirship.shared().pushManager.setUserNotificationsEnabled(false)
        }
    }

    override fun hasNotificationTag(tag: String): Boolean {
        return UAirship.shared().channel.tags.contains(tag)
    }

    override fun hasNotificationTags(tags: Set<String>): Boolean {
        return UAirship.shared().channel.tags.containsAll(tags)
    }

    /**
     * Must run before any other method of this class, because they all go through
     * UAirship.shared().
     */
    override fun initialise(crashReporter: CrashReporter) {
        val application = applicationContext as Application

        val airshipConfigOptions = with(AirshipConfigOptions.Builder()) {
            // The flag selects the production or development key pair, and setInProduction below
            // tells Airship which of the two to use.
            if (BuildConfig.AIRSHIP_INPROD) {
                setAppKey("AIRSHIP_APP_KEY")
                setAppSecret("AIRSHIP_APP_SECRET")
                setProductionLogLevel(Log.ERROR)
            } else {
                setDevelopmentAppKey("AIRSHIP_APP_KEY")
                setDevelopmentAppSecret("AIRSHIP_APP_SECRET")
                setProductionLogLevel(Log.DEBUG)
            }
            // Airship posts to the Sky Sports channel, which updateChannels creates after takeoff.
            setNotificationChannel(SKY_NOTIFICATION_CHANNEL_ID)
            setInProduction(BuildConfig.AIRSHIP_INPROD)
            setUrlAllowList(arrayOf("*"))
            build()
        }

        // Runs once Airship has taken off.
        UAirship.takeOff(
            application,
            airshipConfigOptions,
        ) { airship ->
            if (authTokenProvider.isLoggedInSync()) {
                addLoggedInTag()
            } else {
                addLoggedOutTag()
            }
            setupNotificationProvider(
                airship = airship,
                crashReporter = crashReporter,
                airshipConfigOptions = airshipConfigOptions,
            )
            // This runs after setupNotificationProvider, so on a fresh install the Sky channel
            // already exists. Checked earlier, the lookup would find no channel, return false and
            // turn user notifications off.
            enableNotifications(areNotificationsEnabled(applicationContext))
        }
    }

    override fun pauseInAppAutomation(paused: Boolean) {
        // Sets the paused flag on the InAppAutomation singleton directly.
        InAppAutomation.shared().isPaused = paused
    }

    override fun removeNotificationTag(tag: String) {
        if (hasNotificationTag(tag)) {
            UAirship.shared().channel.editTags().removeTag(tag).apply()
        }
    }

    /**
     * Unlike removeNotificationTag, there is no presence check, so an edit is always applied.
     */
    override fun removeNotificationTags(tags: Set<String>) {
        UAirship.shared().channel.editTags().removeTags(tags).apply()
    }

    /**
     * true adds and false removes; each is a no-op when the tag is already in that state.
     */
    override fun setNotificationTag(tag: String, enabled: Boolean) {
        if (enabled) {
            addNotificationTag(tag)
        } else {
            removeNotificationTag(tag)
        }
    }

    /**
     * Enabling is skipped only when all tags already exist, while disabling always removes the
     * whole set.
     */
    override fun setNotificationTags(tags: Set<String>, enabled: Boolean) {
        if (enabled) {
            addNotificationTags(tags)
        } else {
            removeNotificationTags(tags)
        }
    }

    /**
     * This is the same set that hasNotificationTag and hasNotificationTags read.
     */
    override fun tags(): Set<String> {
        return UAirship.shared().channel.tags
    }
}
