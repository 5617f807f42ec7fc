/*
 * Shows a timeline of text and clip events loaded by TimelineViewModel as a lazy list.
 * WelvaZoTimeline starts the fetch once and installs a back handler. It then passes the current
 * Resource and the last successful content to WelvaZoTimelineState, which shows a loading view, an
 * error row above the earlier items, or the fresh items. TimelineList reads the fullscreen flag
 * from WelvaZoLayoutStateManager and the playing clip id from the view model; while a clip is
 * fullscreen, the list shows only that clip, centres it without padding or dividers, and stops
 * scrolling.
 */
package com.sky.sport.eventcentreui.components

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.eventcentreui.previewproviders.TimelineListComponentPreviewProvider
import com.sky.sport.eventcentreui.previewproviders.TimelineListParameters
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import com.sky.sport.group.eventcentreui.R
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.accessibility.AccessibilityAnnouncer
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.dsl.module

/**
 * Builds the play, fullscreen, stop and back handlers for one clip and passes them with the clip's
 * fields to TimelineClip.
 */
@Composable
internal fun BuildClip(
    clip: TimelineEventItem.Clip,
    index: Int,
    timelineViewModel: TimelineViewModel,
    imageCropsConfig: ImageCropsConfig?,
    layoutStateManager: WelvaZoLayoutStateManager = koinInject(),
) {
    // The playing clip is a remember key for onStopClip below, so that handler is rebuilt with the
    // current value whenever playback moves to another clip.
    val clipBeingPlayed = timelineViewModel.clipBeingPlayedState.collectAsStateWithLifecycle().value

    val context = LocalContext.current
    val isTablet = SkyDeviceInformation.isTablet

    // The remember keys keep each handler object stable across recompositions and rebuild it only
    // when one of its inputs changes.
    val onPlayClip = remember(timelineViewModel, clip, layoutStateManager) {
        PlayClipAction(timelineViewModel, clip, layoutStateManager)
    }
    val onFullscreen = remember(layoutStateManager, timelineViewModel, isTablet, context) {
        ClipFullScreenChangeHandler(layoutStateManager, timelineViewModel, isTablet, context)
    }
    val onStopClip = remember(clipBeingPlayed, timelineViewModel, layoutStateManager) {
        ClipStoppedHandler(clipBeingPlayed, timelineViewModel, layoutStateManager)
    }
    val onBackClip = remember(timelineViewModel, layoutStateManager) {
        ClipStopAction(timelineViewModel, layoutStateManager)
    }

    // The arguments are positional, so their order must match TimelineClip's parameter list; the
    // test tag uses the row index within the displayed list.
    TimelineClip(
        clip.link,
        clip.headline,
        clip.videoDuration,
        clip.images,
        clip.uniqueId,
        clip.contentDescription,
        timelineViewModel,
        onPlayClip,
        onFullscreen,
        onStopClip,
        onBackClip,
        clip.analytics,
        imageCropsConfig,
        Modifier.testTag("TimelineItem-$index"),
    )
}

/**
 * Entry composable for the timeline. It wires the fetch, back handling and state collection, then
 * hands rendering to WelvaZoTimelineState.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
@AddTrace(name = "TimelineComponent")
fun WelvaZoTimeline(
    dataUrl: String,
    imageCropsConfig: ImageCropsConfig?,
    onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    layoutStateManager: WelvaZoLayoutStateManager = koinInject(),
    timelineViewModel: TimelineViewModel = koinViewModel(),
) {
    val isClipInFullScreen = layoutStateManager.isClipInFullScreen.collectAsStateWithLifecycle().value
    val context = LocalContext.current
    val isTablet = SkyDeviceInformation.isTablet

    // Keyed on Unit, the fetch runs once each time this composable enters composition; a new
    // dataUrl passed later does not start another fetch.
    LaunchedEffect(Unit) {
        timelineViewModel.fetch(dataUrl)
    }

    // The fullscreen flag is a key, so the back handler is rebuilt and a back press acts on the
    // current fullscreen state rather than a stale one.
    val backPressHandler =
        remember(isClipInFullScreen, layoutStateManager, isTablet, context, timelineViewModel, onBack) {
            ClipCollapseAction(isClipInFullScreen, layoutStateManager, isTablet, context, timelineViewModel, onBack)
        }

    BackHandler(onBack = backPressHandler)

    val timelineContent = timelineViewModel.content.collectAsStateWithLifecycle().value
    // The last successful content lets the error branch keep showing earlier items under the error
    // row.
    val lastSuccessTimeline = timelineViewModel.lastTimelineSuccessState.collectAsStateWithLifecycle().value

    WelvaZoTimelineState(
        timelineContent,
        lastSuccessTimeline,
        imageCropsConfig,
        timelineViewModel,
        onSendTrackingPageViewOnPageLoad,
        modifier,
    )
}

/**
 * Preview that binds PreviewScreenStateManager as the WelvaZoScreenStateManager in a Koin module
 * and renders the timeline with an empty data URL and no-op callbacks.
 */
@Composable
@Preview
fun WelvaZoTimelinePreview(
    @PreviewParameter(TimelineListComponentPreviewProvider::class) parameters: TimelineListParameters,
) {
    KoinPreviewProvider(
        {
            modules(
                module {
                    single<WelvaZoScreenStateManager> { PreviewScreenStateManager() }
                },
            )
        },
        true,
    ) {
        WelvaZoTimeline(
            dataUrl = "",
            imageCropsConfig = null,
            onSendTrackingPageViewOnPageLoad = {},
            modifier = Modifier,
            onBack = {},
        )
    }
}

/**
 * Chooses the view for the timeline Resource. Loading shows a spinner, Error shows an error row
 * above the last successful items, and Success shows the new items after optionally sending
 * page-view analytics and an accessibility announcement. Any other Resource state draws nothing.
 */
@Composable
fun WelvaZoTimelineState(
    timeline: Resource<ErrorType, TimelineContent>,
    lastSuccessTimeline: TimelineContent?,
    imageCropsConfig: ImageCropsConfig?,
    viewModel: TimelineViewModel,
    onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit,
    modifier: Modifier = Modifier,
    accessibilityAnnouncer: AccessibilityAnnouncer = koinInject(),
    resources: Resources = koinInject(),
) {
    // The list state is created above the when, so both the Error and Success branches share it
    // and the scroll position carries over between them.
    val lazyListState = rememberLazyListState()

    // Starts as null, so the first successful content always counts as different and is announced.
    val lastTimelineContentSeen = remember { mutableStateOf<TimelineContent?>(null) }

    when (timeline) {
        is Resource.Loading -> LoadingComponent()
        is Resource.Error -> {
            // For example, an error that follows a success with 3 items gives a list of 4, with
            // the error row at index 0.
            val errorList =
                listOf(timelineEventError(timeline.error))
            val combinedList =
                errorList + (
                    lastSuccessTimeline?.items
                        ?: emptyList()
                )
            TimelineList(combinedList, viewModel, lazyListState, imageCropsConfig, modifier)
        }

        is Resource.Success -> {
            // Keyed on Unit, this runs when the Success branch enters composition. A later success
            // that replaces the data without leaving the branch does not send analytics again, and
            // null analytics sends nothing.
            LaunchedEffect(Unit) {
                timeline.data.analytics?.let(onSendTrackingPageViewOnPageLoad)
            }

            // Announce to accessibility services whenever different timeline content arrives
            if (timeline.data != lastTimelineContentSeen.value) {
                accessibilityAnnouncer.announce(resources.getString(R.string.timeline_updated))
            }

            // Stored after the comparison, so content equal to the previous success is not
            // announced again.
            lastTimelineContentSeen.value = timeline.data

            TimelineList(
                timeline = timeline.data.items,
                viewModel,
                lazyListState,
                imageCropsConfig,
                modifier,
            )
        }

        else -> { /* no-op */ }
    }
}

/**
 * Renders the timeline items as a lazy column and switches to a single centred clip while a clip
 * is fullscreen. It also attaches a lifecycle effect for the view model.
 */
@Composable
fun TimelineList(
    timeline: List<TimelineEventItem>,
    viewModel: TimelineViewModel,
    listState: LazyListState,
    imageCropsConfig: ImageCropsConfig?,
    modifier: Modifier = Modifier,
    layoutStateManager: WelvaZoLayoutStateManager = koinInject(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // The effect lambda is remembered with its inputs, but DisposableEffect is keyed only on
    // lifecycleOwner, so it restarts only when the lifecycle owner changes.
    val lifecycleEffect: DisposableEffectScope.() -> DisposableEffectResult =
        remember(viewModel, layoutStateManager, lifecycleOwner) {
            { TimelineLifecycleEffect(lifecycleOwner, viewModel, layoutStateManager) }
        }

    DisposableEffect(lifecycleOwner, effect = lifecycleEffect)

    val isClipInFullscreen =
        layoutStateManager.isClipInFullScreen.collectAsStateWithLifecycle().value

    // Holds the id of the clip now playing; it is matched against each item's id() below.
    val clipVideoState =
        viewModel.clipBeingPlayedId
            .collectAsStateWithLifecycle()
            .value

    // Holds the first item whose id matches, or null when nothing is playing or the playing clip
    // is not in this list.
    val playingClip = timeline.find { item -> item.id() == clipVideoState }

    // While a clip plays in fullscreen only that clip is listed
    val displayTimeline =
        if (playingClip != null &&
            layoutStateManager.isClipInFullScreen
                .collectAsStateWithLifecycle()
                .value
        ) {
            // The only row then has index 0, so its test tag becomes TimelineItem-0.
            listOf(playingClip)
        } else {
            timeline
        }

    val columnModifier = modifier.testTag("TimelineComponent").fillMaxSize()
    // In fullscreen the single clip is centred vertically and drawn edge to edge with no padding.
    val verticalArrangement = if (isClipInFullscreen) Arrangement.Center else Arrangement.Top
    val horizontalAlignment = Alignment.CenterHorizontally
    val contentPadding =
        if (isClipInFullscreen) {
            PaddingValues(0.dp)
        } else {
            PaddingValues(
                start = 24.dp,
                end = 24.dp,
            )
        }
    // Scrolling is turned off in fullscreen so the list cannot move away from the playing clip.
    val scrollEnabled = !isClipInFullscreen

    LazyColumn(
        modifier = columnModifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        userScrollEnabled = scrollEnabled,
    ) {
        // LazyColumn keys must be unique, and getKey returns the same empty string for every
        // Unknown item, so Unknown items get a position-based key such as unknown-3 instead. Text
        // and Clip items are keyed by uniqueId, which must therefore be unique across the list.
        itemsIndexed(
            displayTimeline,
            key = { index, item ->
                if (item is TimelineEventItem.Unknown) "unknown-$index" else getKey(item)
            },
        ) { index, item ->
            when (item) {
                is TimelineEventItem.Text -> {
                    TimelineEvent(
                        item.headline,
                        item.contentDescription,
                        isClipInFullscreen,
                        Modifier.testTag("TimelineItem-$index"),
                        item.description,
                        item.badgeUrl,
                        item.displayTime,
                    )
                }

                is TimelineEventItem.Clip -> {
                    // When the item leaves composition, the playing clip is cleared only if this
                    // item is playing at that moment.
                    DisposableEffect(Unit) {
                        // The isPlaying lambda runs at dispose time, so it reflects which clip is
                        // playing when the row leaves composition, not when it entered.
                        TimelinePlayingDisposable(
                            { viewModel.displayVideoPlayer(item.uniqueId) },
                            viewModel,
                        )
                    }

                    BuildClip(
                        clip = item,
                        index = index,
                        timelineViewModel = viewModel,
                        imageCropsConfig = imageCropsConfig,
                    )
                }

                is TimelineEventItem.Unknown -> {}

                else -> {}
            }
            // Adds a divider under every row except the last, and none in fullscreen. For example,
            // with 3 items, dividers follow rows 0 and 1. The check uses the full timeline's
            // lastIndex.
            if (index < timeline.lastIndex && timeline.isNotEmpty() && !isClipInFullscreen) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = SkyTheme.skyColors.divider1,
                )
            }
        }
    }
}

/**
 * Unknown items all share one key here; the list gives them a position-based key instead.
 */
private fun getKey(event: TimelineEventItem): String =
    when (event) {
        is TimelineEventItem.Text -> event.uniqueId
        is TimelineEventItem.Clip -> event.uniqueId
        is TimelineEventItem.Unknown -> ""
    }
