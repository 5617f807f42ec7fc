package com.sky.sport.eventcentreui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.group.getAppModules
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The event list and the event centre as the graph App starts (getAppModules) binds them: the event list's and the event centre's view
 * models resolve with their services and repositories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCentreGraphTest {
    private val koin get() = GlobalContext.get()

    @Before
    fun startGraph() {
        AndroidKeyStoreStandIn.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        startKoin {
            androidContext(context)
            modules(getAppModules())
        }
    }

    @After
    fun stopGraph() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
    }

    @Test
    fun theGraphBindsTheEventCentreAndEventListViewModelsWithTheirRepositories() {
        // Each resolves only when its repository, service, refresh period and state managers are bound in the graph.
        koin.get<TimelineViewModel>()
        koin.get<StreamSelectorViewModel>()
        koin.get<EventScreenViewModel>()
        koin.get<CalendarViewModel>()
    }
}
