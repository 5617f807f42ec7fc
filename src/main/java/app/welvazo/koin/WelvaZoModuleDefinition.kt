/*
 * Builds the objects behind the Koin definitions for a screen's stream selector and timeline. Each
 * instance of the class is a definition lambda fixed to one variant number, and invoking it with a
 * scope returns the value for that number. View models and screen state managers take their
 * collaborators from the same scope, so every definition they look up must be registered there
 * before they are resolved. These include repositories, connectivity checker, analytics tracker,
 * audio manager, layout state manager and the qualified refresh period Longs. The parameters
 * holder is never read.
 */
package app.welvazo.koin

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.commonui.data.ConnectivityCheckerImpl
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.timelineRefreshPeriod
import com.sky.sport.welvazo.domain.AudioManager
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManagerImpl
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorRequest
import com.sky.sport.welvazo.domain.timeline.TimelineRequest
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorRepository
import com.sky.sport.welvazo.network.timeline.TimelineRepository
import com.sky.sport.eventcentreui.di.provideStreamSelectorRequest
import com.sky.sport.eventcentreui.di.provideStreamSelectorRequestDefaultRefreshInterval
import com.sky.sport.eventcentreui.di.provideTimelineRequest
import com.sky.sport.eventcentreui.di.provideTimelineRequestDefaultRefreshInterval
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Koin definition whose provided instance is selected by variant.
class WelvaZoModuleDefinition(val variant: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * There are twenty shared instances, one for each variant 0 to 19, and their behaviour comes
     * only from that number. Several build the same kind of object: 2, 6, 7, 13 and 18 each make a
     * screen state manager, 3 and 8 a stream selector view model, 14 and 19 a timeline view model,
     * 0 and 11 a mock checker, and 1 and 5, or 12 and 16, a refresh interval.
     */
    companion object {
        @JvmField val mockConnectivityChecker = WelvaZoModuleDefinition(0)
        @JvmField val streamSelectorRefreshInterval = WelvaZoModuleDefinition(1)
        @JvmField val welvaZoScreenStateManager = WelvaZoModuleDefinition(2)
        @JvmField val streamSelectorViewModel = WelvaZoModuleDefinition(3)
        @JvmField val streamSelectorRequest = WelvaZoModuleDefinition(4)
        @JvmField val streamSelectorRefreshIntervalSingle = WelvaZoModuleDefinition(5)
        @JvmField val welvaZoScreenStateManagerSingle = WelvaZoModuleDefinition(6)
        @JvmField val welvaZoScreenStateManagerBinding = WelvaZoModuleDefinition(7)
        @JvmField val streamSelectorViewModelFactory = WelvaZoModuleDefinition(8)
        @JvmField val audioManager = WelvaZoModuleDefinition(9)
        @JvmField val androidResources = WelvaZoModuleDefinition(10)
        @JvmField val timelineMockConnectivityChecker = WelvaZoModuleDefinition(11)
        @JvmField val timelineRefreshInterval = WelvaZoModuleDefinition(12)
        @JvmField val welvaZoScreenStateManagerTimeline = WelvaZoModuleDefinition(13)
        @JvmField val timelineViewModel = WelvaZoModuleDefinition(14)
        @JvmField val timelineRequest = WelvaZoModuleDefinition(15)
        @JvmField val timelineRefreshIntervalSingle = WelvaZoModuleDefinition(16)
        @JvmField val connectivityChecker = WelvaZoModuleDefinition(17)
        @JvmField val welvaZoScreenStateManagerLayout = WelvaZoModuleDefinition(18)
        @JvmField val timelineViewModelFallback = WelvaZoModuleDefinition(19)
    }

    /**
     * Constructor branches build a new object on each call, and sharing depends on how Koin
     * registers the definition. A number with no branch of its own falls to else. For example, 19,
     * 25 or -1 all yield a timeline view model.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (variant) {
            // The checker from this branch reports a connection on every call.
            0 -> provideMockConnectivityChecker()
            1 -> provideStreamSelectorRequestDefaultRefreshInterval()
            // The tracker and audio manager come from the scope, and Koin's get throws if either
            // has no definition.
            2 -> WelvaZoScreenStateManagerImpl(
                scope.get<AnalyticsTrackerContract>(),
                scope.get<AudioManager>()
            )
            // This branch needs a repository, a connectivity checker and a refresh period Long,
            // all resolvable from the scope.
            3 -> {
                val repository = scope.get<StreamSelectorRepository>()
                val checker = scope.get<ConnectivityChecker>()
                // The request comes from the provider function directly rather than from the
                // scope, so a request definition registered in Koin is not used here.
                val request: StreamSelectorRequest = provideStreamSelectorRequest()
                val refreshPeriod: Qualifier = streamSelectorRefreshPeriod
                // The Long is looked up under the streamSelectorRefreshPeriod qualifier, so an
                // unqualified Long definition does not satisfy it.
                val longValue = scope.get<Long>(refreshPeriod)
                StreamSelectorViewModel(request, repository, checker, longValue)
            }
            4 -> provideStreamSelectorRequest()
            5 -> provideStreamSelectorRequestDefaultRefreshInterval()
            6 -> WelvaZoScreenStateManagerImpl(
                scope.get<AnalyticsTrackerContract>(),
                scope.get<AudioManager>()
            )
            7 -> WelvaZoScreenStateManagerImpl(
                scope.get<AnalyticsTrackerContract>(),
                scope.get<AudioManager>()
            )
            // This branch builds the same view model as variant 3.
            8 -> {
                val repository = scope.get<StreamSelectorRepository>()
                val checker = scope.get<ConnectivityChecker>()
                val request: StreamSelectorRequest = provideStreamSelectorRequest()
                val refreshPeriod: Qualifier = streamSelectorRefreshPeriod
                val longValue = scope.get<Long>(refreshPeriod)
                StreamSelectorViewModel(request, repository, checker, longValue)
            }
            9 -> AudioManager()
            // This needs Koin started with an Android context, because androidContext throws when
            // none was given.
            10 -> scope.androidContext().resources
            11 -> provideMockConnectivityChecker()
            12 -> provideTimelineRequestDefaultRefreshInterval()
            13 -> WelvaZoScreenStateManagerImpl(
                scope.get<AnalyticsTrackerContract>(),
                scope.get<AudioManager>()
            )
            // This is the timeline counterpart of variant 3, reading its period under the
            // timelineRefreshPeriod qualifier. It also needs a layout state manager and an audio
            // manager from the scope.
            14 -> {
                val repository = scope.get<TimelineRepository>()
                val checker = scope.get<ConnectivityChecker>()
                val request: TimelineRequest = provideTimelineRequest()
                val refreshPeriod: Qualifier = timelineRefreshPeriod
                val longValue = scope.get<Long>(refreshPeriod)
                val layoutStateManager = scope.get<WelvaZoLayoutStateManager>()
                val audio = scope.get<AudioManager>()
                // The audio manager is passed before the layout state manager, whatever order they
                // were fetched in.
                TimelineViewModel(request, repository, checker, longValue, audio, layoutStateManager)
            }
            15 -> provideTimelineRequest()
            16 -> provideTimelineRequestDefaultRefreshInterval()
            // This branch builds a real checker from the Android context, unlike the mock of
            // variants 0 and 11.
            17 -> ConnectivityCheckerImpl(scope.androidContext())
            18 -> WelvaZoScreenStateManagerImpl(
                scope.get<AnalyticsTrackerContract>(),
                scope.get<AudioManager>()
            )
            else -> {
                // Variant 19 and every unlisted number build the same timeline view model as
                // variant 14, with the same scope lookups.
                val repository = scope.get<TimelineRepository>()
                val checker = scope.get<ConnectivityChecker>()
                val request: TimelineRequest = provideTimelineRequest()
                val refreshPeriod: Qualifier = timelineRefreshPeriod
                val longValue = scope.get<Long>(refreshPeriod)
                val layoutStateManager = scope.get<WelvaZoLayoutStateManager>()
                val audio = scope.get<AudioManager>()
                TimelineViewModel(request, repository, checker, longValue, audio, layoutStateManager)
            }
        }
    }
}

/**
 * The checker always reports a connection, like the file-private one of the event centre UI
 * dependencies, which this file cannot reach.
 */
private fun provideMockConnectivityChecker(): ConnectivityChecker =
    object : ConnectivityChecker {
        override fun isInternetConnected(): Boolean = true
    }
