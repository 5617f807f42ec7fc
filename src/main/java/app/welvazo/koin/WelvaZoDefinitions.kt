/*
 * Each property turns one untyped WelvaZoModuleDefinition into a Koin Definition of a concrete
 * type by passing it through typed. The wrapper calls the definition with the resolving scope and
 * the parameters, then casts the result. Because T is erased, that cast checks nothing inside the
 * lambda, so a definition whose result does not match the declared type fails only where the
 * resolved value is used as that type. The properties come in mock and non-mock groups for the
 * stream selector and the timeline.
 */
package app.welvazo.koin

import android.content.res.Resources
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import com.sky.sport.welvazo.domain.AudioManager
import com.sky.sport.welvazo.domain.FullScreenHandler
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorRequest
import com.sky.sport.welvazo.domain.timeline.TimelineRequest
import org.koin.core.definition.Definition

/**
 * The typed definitions WelvaZoModuleConfig hands to Koin, one per [WelvaZoModuleDefinition]
 * variant, in the same order (0 to 19).
 */
object WelvaZoDefinitions {
    /**
     * The scope becomes the receiver and the Koin parameters are passed as the second argument, so
     * every wrapped definition sees the same inputs Koin gives any definition.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(definition: WelvaZoModuleDefinition): Definition<T> = { definition(this, it) as T }

    /**
     * The mock stream selector entries draw on separate definitions from the non-mock ones below,
     * so the two groups can be registered independently.
     */
    val mockStreamSelectorConnectivityChecker = typed<ConnectivityChecker>(WelvaZoModuleDefinition.mockConnectivityChecker)
    /**
     * The refresh interval is resolved as a Long, so the wrapped definition must produce a Long
     * and not an Int.
     */
    val mockStreamSelectorPeriod = typed<Long>(WelvaZoModuleDefinition.streamSelectorRefreshInterval)
    val mockStreamSelectorScreenStateManager = typed<WelvaZoScreenStateManager>(WelvaZoModuleDefinition.welvaZoScreenStateManager)
    val mockStreamSelectorViewModel = typed<StreamSelectorViewModel>(WelvaZoModuleDefinition.streamSelectorViewModel)
    val streamSelectorRequest = typed<StreamSelectorRequest>(WelvaZoModuleDefinition.streamSelectorRequest)
    val streamSelectorPeriod = typed<Long>(WelvaZoModuleDefinition.streamSelectorRefreshIntervalSingle)
    val streamSelectorScreenStateManager = typed<WelvaZoScreenStateManager>(WelvaZoModuleDefinition.welvaZoScreenStateManagerSingle)
    /**
     * The FullScreenHandler comes from welvaZoScreenStateManagerBinding, so that definition's
     * result must implement FullScreenHandler.
     */
    val streamSelectorFullScreenHandler = typed<FullScreenHandler>(WelvaZoModuleDefinition.welvaZoScreenStateManagerBinding)
    val streamSelectorViewModel = typed<StreamSelectorViewModel>(WelvaZoModuleDefinition.streamSelectorViewModelFactory)
    val mockTimelineAudioManager = typed<AudioManager>(WelvaZoModuleDefinition.audioManager)
    val mockTimelineResources = typed<Resources>(WelvaZoModuleDefinition.androidResources)
    val mockTimelineConnectivityChecker = typed<ConnectivityChecker>(WelvaZoModuleDefinition.timelineMockConnectivityChecker)
    val mockTimelinePeriod = typed<Long>(WelvaZoModuleDefinition.timelineRefreshInterval)
    val mockTimelineScreenStateManager = typed<WelvaZoScreenStateManager>(WelvaZoModuleDefinition.welvaZoScreenStateManagerTimeline)
    val mockTimelineViewModel = typed<TimelineViewModel>(WelvaZoModuleDefinition.timelineViewModel)
    /**
     * Internal, so only code in this module can register or read the timeline request definition.
     */
    internal val timelineRequest = typed<TimelineRequest>(WelvaZoModuleDefinition.timelineRequest)
    val timelinePeriod = typed<Long>(WelvaZoModuleDefinition.timelineRefreshIntervalSingle)
    val timelineConnectivityChecker = typed<ConnectivityChecker>(WelvaZoModuleDefinition.connectivityChecker)
    val timelineScreenStateManager = typed<WelvaZoScreenStateManager>(WelvaZoModuleDefinition.welvaZoScreenStateManagerLayout)
    /**
     * The non-mock timeline view model uses timelineViewModelFallback, not the timelineViewModel
     * definition that the mock entry uses.
     */
    val timelineViewModel = typed<TimelineViewModel>(WelvaZoModuleDefinition.timelineViewModelFallback)
}
