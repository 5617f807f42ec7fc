/*
 * Registers the Koin definitions for the event centre screens: an instance's integer variant picks
 * one of four sets, covering mock and real versions of the stream selector and the timeline. Each
 * set pulls in a shared dependency module, then adds singletons for the connectivity checker,
 * refresh period and screen state manager, plus a factory for the screen's view model. All
 * definitions come from the lambdas held in WelvaZoDefinitions. The companion exposes one
 * ready-made instance for each variant.
 */
package app.welvazo.koin

import android.content.res.Resources
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.timelineRefreshPeriod
import com.sky.sport.welvazo.di.streamSelectorDependencies
import com.sky.sport.welvazo.di.timelineDependencies
import com.sky.sport.welvazo.di.mock.mockPreviewTimelineDependencies
import com.sky.sport.welvazo.di.mock.mockStreamSelectorDependencies
import com.sky.sport.welvazo.domain.AudioManager
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import com.sky.sport.welvazo.domain.FullScreenHandler
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorRequest
import com.sky.sport.welvazo.domain.timeline.TimelineRequest
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import org.koin.core.module.Module

/**
 * Koin module declarations for the event centre stream selector and timeline,
 * each in a mock and a real variant selected by [variant].
 */
class WelvaZoModuleConfig(@JvmField val variant: Int) : Function1<Module, Unit> {

    /**
     * Because the class is a Function1<Module, Unit>, an instance can be passed wherever Koin
     * expects a Module.() -> Unit builder block, and it adds its definitions to the module being
     * built.
     */
    override fun invoke(
        module: Module
    ) {
        // Only 0, 1 and 2 are matched exactly, so any other value, such as 3 or -1, gets the real
        // timeline set.
        when (variant) {
            // Mock stream selector
            0 -> {
                module.includes(mockStreamSelectorDependencies)
                // The singletons declared here are created once per Koin context, when first
                // resolved, and then shared.
                module.single<ConnectivityChecker>(definition = WelvaZoDefinitions.mockStreamSelectorConnectivityChecker)
                // The qualifier tells this Long apart from other Long definitions, so a consumer
                // must ask for it with the same qualifier.
                module.single<Long>(streamSelectorRefreshPeriod, definition = WelvaZoDefinitions.mockStreamSelectorPeriod)
                module.single<WelvaZoScreenStateManager>(definition = WelvaZoDefinitions.mockStreamSelectorScreenStateManager)
                module.factory<StreamSelectorViewModel>(definition = WelvaZoDefinitions.mockStreamSelectorViewModel)
            }
            // Stream selector
            1 -> {
                // As a factory, each resolution builds a new request.
                module.factory<StreamSelectorRequest>(definition = WelvaZoDefinitions.streamSelectorRequest)
                module.includes(streamSelectorDependencies)
                module.single<Long>(streamSelectorRefreshPeriod, definition = WelvaZoDefinitions.streamSelectorPeriod)
                module.single<WelvaZoScreenStateManager>(definition = WelvaZoDefinitions.streamSelectorScreenStateManager)
                // Only this branch registers a FullScreenHandler.
                module.single<FullScreenHandler>(definition = WelvaZoDefinitions.streamSelectorFullScreenHandler)
                module.factory<StreamSelectorViewModel>(definition = WelvaZoDefinitions.streamSelectorViewModel)
            }
            // Mock timeline
            2 -> {
                module.includes(mockPreviewTimelineDependencies)
                module.single<AudioManager>(definition = WelvaZoDefinitions.mockTimelineAudioManager)
                // Only the mock timeline set declares a Resources singleton.
                module.single<Resources>(definition = WelvaZoDefinitions.mockTimelineResources)
                module.single<ConnectivityChecker>(definition = WelvaZoDefinitions.mockTimelineConnectivityChecker)
                module.single<Long>(timelineRefreshPeriod, definition = WelvaZoDefinitions.mockTimelinePeriod)
                module.single<WelvaZoScreenStateManager>(definition = WelvaZoDefinitions.mockTimelineScreenStateManager)
                module.factory<TimelineViewModel>(definition = WelvaZoDefinitions.mockTimelineViewModel)
            }
            // Timeline
            else -> {
                module.factory<TimelineRequest>(definition = WelvaZoDefinitions.timelineRequest)
                module.includes(timelineDependencies)
                module.single<Long>(timelineRefreshPeriod, definition = WelvaZoDefinitions.timelinePeriod)
                module.single<ConnectivityChecker>(definition = WelvaZoDefinitions.timelineConnectivityChecker)
                module.single<WelvaZoScreenStateManager>(definition = WelvaZoDefinitions.timelineScreenStateManager)
                module.factory<TimelineViewModel>(definition = WelvaZoDefinitions.timelineViewModel)
            }
        }
    }

    companion object {
        @JvmField
        val mockStreamSelector = WelvaZoModuleConfig(0)

        @JvmField
        val streamSelector = WelvaZoModuleConfig(1)

        @JvmField
        val mockTimeline = WelvaZoModuleConfig(2)

        @JvmField
        val timeline = WelvaZoModuleConfig(3)
    }
}
