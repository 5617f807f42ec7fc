package com.sky.sport.group

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.DeviceInfo
import com.sky.sport.common.domain.Resource
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.config.AppConfig
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.deeplink.interfaces.IntentAdapter
import com.sky.sport.interfaces.StreamingInitialisationManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.interfaces.video.VideoAnalytics
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.remoteconfig.FirebaseRemoteConfigReporter
import com.sky.sports.logging.data.Logger
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import standin.gateway.GatewayStandIn
import standin.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        /** App's login store needs the device key store before App.onCreate runs. */
        @BeforeClass @JvmStatic
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    private val koin get() = GlobalContext.get()

    /** Each test's App starts Koin again. */
    @After
    fun stopGraph() = stopKoin()

    @Test
    fun appStartsKoinWithEveryTypeAppAndMainActivityAskFor() {
        koin.get<CrashReporter>()
        koin.get<NotificationsManager>()
        koin.get<Trackers>()
        koin.get<VideoAnalytics>()
        koin.get<FirebaseRemoteConfigReporter>()
        koin.get<Logger>()
        koin.get<NotificationPermissions>()
        koin.get<StreamingInitialisationManager>()
        koin.get<AnalyticsTrackerContract>()
        koin.get<CoroutineDispatcher>()
        koin.get<DeviceInfo>()
        koin.get<IntentAdapter>()
        koin.get<ActionManager>()
        koin.get<ConfigViewModel>()
    }

    @Test
    fun configRequestReachesTheGatewayThroughTheStoredBaseUrl() {
        val gateway = GatewayStandIn.start()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("switchEnv", Context.MODE_PRIVATE)
            .edit().putString("debugBaseUrl", gateway.baseUrl()).commit()
        val model = koin.get<ConfigViewModel>()
        val deadline = System.currentTimeMillis() + 20_000
        while (model.content.value is Resource.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val config = (model.content.value as Resource.Success<AppConfig>).data
        assertTrue(config.navigation is AppNavigation.BottomNav)
        assertEquals("/config", gateway.requests().single().path())
        gateway.close()
    }
}
