/*
 * Hosts the app's Compose screen and connects it to notification, streaming and analytics services
 * that Koin supplies. onCreate installs the splash screen, hands the window to ImmersiveToggle,
 * sets the Compose content, passes the launch intent to the IntentAdapter and starts streaming
 * initialisation on the activity's lifecycle scope. On each resume the activity first matches the
 * notifications manager to the system notification setting. It then launches analytics jobs for
 * the colour scheme and for the notification tags found in notificationsData. The permission
 * result callback also turns the notifications manager on or off, and edgeToEdge picks system bar
 * styles from the night mode and the navigation type.
 */
package com.sky.sport.group

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.DeviceInfo
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.commonui.ui.ImmersiveToggle
import com.sky.sport.commonui.ui.isGestureNavigationEnabled
import com.sky.sport.deeplink.interfaces.IntentAdapter
import com.sky.sport.interfaces.StreamingInitialisationManager
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sport.interfaces.notifications.NotificationsManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * White with alpha 0xe6 out of 0xFF, used as the navigation bar scrim in light mode.
 */
val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

@Suppress("unused")
class MainActivity : AppCompatActivity() {

    // Koin resolves this lazily, and the settings sync, the tag tracking and the permission result
    // all share it.
    private val notificationsManager: NotificationsManager by inject()

    // Queried on each resume to read whether the system allows this app's notifications.
    internal val notificationPermissions by inject<NotificationPermissions>()
    // Items matched against the manager's tags in trackAnalytics; when the list is empty, no
    // notification tracking job is launched.
    @JvmField
    var notificationsData: List<NotificationItem> = arrayListOf()

    // Night and undefined modes give both bars a dark style with a transparent scrim. In light
    // mode the status bar gets a transparent light style. The navigation bar gets lightScrim only
    // when useScrim is true and gesture navigation is off, and is transparent otherwise.
    @Suppress("DEPRECATION")
    fun edgeToEdge(useScrim: Boolean) {
        val defaultStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        val scrimmedStyle =
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO ->
                    if (useScrim.and(!isGestureNavigationEnabled(this)))
                        SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                    else
                        SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                Configuration.UI_MODE_NIGHT_YES -> defaultStyle
                Configuration.UI_MODE_NIGHT_UNDEFINED -> defaultStyle
                else -> defaultStyle
            }
        val scrimmedNightStyle =
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO ->
                        if(useScrim.and(!isGestureNavigationEnabled(this)))
                            SystemBarStyle.light(lightScrim, lightScrim)
                        else
                            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                Configuration.UI_MODE_NIGHT_YES -> defaultStyle
                Configuration.UI_MODE_NIGHT_UNDEFINED -> defaultStyle
                else -> defaultStyle
            }
        enableEdgeToEdge(
            statusBarStyle = scrimmedStyle,
            navigationBarStyle = scrimmedNightStyle
        )
    }

    // The Koin delegate resolves the manager on first access in the next line, and the manager
    // receives lifecycleScope, which is cancelled when the activity is destroyed.
    private fun initialiseSpsApi() {
        val streamingInitialisationManager: StreamingInitialisationManager by inject()
        streamingInitialisationManager.initialiseSPS(lifecycleScope)
    }

    // Maps the night mode to "light" or "dark", with undefined and unknown values counted as
    // light, and launches the colour scheme job. If notificationsData is not empty, it then builds
    // the tag string and launches the notification job.
    @Suppress("DEPRECATION")
    private fun trackAnalytics() {

        val theme =
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> "light"
                Configuration.UI_MODE_NIGHT_YES -> "dark"
                Configuration.UI_MODE_NIGHT_UNDEFINED -> "light"
                else -> "light"
            }
        val crashlytics = Analytics()
        // inject returns a Lazy, so the tracker and the device info reach the jobs unresolved.
        val analytics = inject<AnalyticsTrackerContract>()
        val dispatcher by inject<CoroutineDispatcher>()
        val deviceInfo = inject<DeviceInfo>()
        // This scope is not bound to the activity lifecycle, so the job is not cancelled when the
        // activity pauses or is destroyed.
        CoroutineScope(dispatcher).launch {
            // The job is invoked right after it is built, through its invoke operator.
            TrackColourSchemeJob(theme, analytics)()
        }

        if (notificationsData.isNotEmpty()) {
            @Suppress("JoinDeclarationAndAssignment")
            val trackedTags: Ref.ObjectRef<String>
            trackedTags = Ref.ObjectRef()
            trackedTags.element = ""
            // Joins the first matching item's text for each tag with "|", with no separator after
            // the last matched text. For tags [a, b] with texts A and B this gives "A|B". A tag with no
            // matching item adds nothing.
            notificationsManager.tags().forEachIndexed { index, tag ->
                val tagList = notificationsData.filter {
                    // Every item whose tag equals the current tag is kept, but only the first
                    // one's text is used.
                    it.tag.equals(tag)
                }
                if (tagList.isNotEmpty()) {
                    trackedTags.element += if (trackedTags.element.isEmpty()) {
                        tagList.first().text
                    } else {
                        "|${tagList.first().text}"
                    }
                }
            }
            CoroutineScope(dispatcher).launch {
                TrackNotificationsJob(
                    crashlytics,
                    trackedTags,
                    this@MainActivity,
                    analytics,
                    deviceInfo
                )()
            }

        }
    }

    // When notifications are blocked, this disables them and removes every tag the manager
    // reports. Otherwise it only enables them and leaves the tags as they are.
    private fun updateNotificationSettings() {
        if (!notificationPermissions.areNotificationsEnabled(this)) {
            notificationsManager.enableNotifications(false)
            notificationsManager.removeNotificationTags(notificationsManager.tags())
        } else {
            notificationsManager.enableNotifications(true)
        }
    }

    @AddTrace(name = "MainActivityOnCreate")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The manual trace is stopped as the last step, so it covers the splash install, the
        // content setup, the intent check and the SPS start.
        val myPerformanceTrace = FirebasePerformance.startTrace("MainActivityOnCreate")
        // On Android 12 and above, this callback ensures a smooth transition between the app
        // and the splash screen immediately after the user launches the app.
        // Below Android 12, the View Splashscreen implementation would be invoked.
        installSplashScreen()
        // installSplashScreen has to run before super.onCreate for the splash screen library to
        // replace the launch theme.
        super.onCreate(savedInstanceState)

        // Needs the activity's window, and stores the controller and the window on the
        // ImmersiveToggle object.
        ImmersiveToggle.insetsController = WindowCompat.getInsetsController(window, window.decorView)
        ImmersiveToggle.window = window

        setContent {

            SkyGlobalContent(activity = this)
        }
        val manager by inject<IntentAdapter>()
        // Only the launch intent is checked here, once per onCreate.
        manager.checkIntent(intent)
        initialiseSpsApi()
        myPerformanceTrace.stop()
    }

    override fun onPause() {
        super.onPause()
        // Resolved on each pause and notified only after super.onPause has returned.
        val actionManager by inject<ActionManager>()
        actionManager.onPauseComplete()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code is handled. An empty grantResults, as from a cancelled request,
        // counts as denied; otherwise the first result decides.
        if(requestCode == 1234) {
            when (grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                true -> notificationsManager.enableNotifications(false)
                else -> notificationsManager.enableNotifications(true)
            }
        }
    }

    // The settings sync runs first, so any tag removal it makes has already happened when
    // trackAnalytics reads notificationsManager.tags().
    override fun onResume() {
        super.onResume()
        updateNotificationSettings()
        trackAnalytics()
    }

}
