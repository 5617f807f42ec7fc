/*
 * Renders one timeline clip item as a headline above either a 16:9 thumbnail with a play icon and
 * duration badge, or a live Brightcove player when the view model's playing clip id equals this
 * clip's id. The fullscreen flag comes from the layout state manager's flow and drives corner
 * radius, padding and whether the headline shows. Video params are built once from the link,
 * headline, duration and analytics, choosing the manifest or token launcher call by auth endpoint.
 * Player callbacks push clip and advert state into TimelineViewModel and the manager, and pass
 * stop, complete and fullscreen toggles to the caller's lambdas. A Modifier extension sizes the
 * player, and a Koin-backed preview renders sample clips.
 */
package com.sky.sport.eventcentreui.components

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welravel.digitalcontent.brightcoveplayer.BrightcovePlayerComposeWrapper
import com.welravel.digitalcontent.brightcoveplayer.datamodels.BrightcovePlayerEvent
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.VideoPlayerState
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.commonui.ui.FontScalePreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.LightDarkPreviews
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.welvazo.domain.ClipState
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.eventcentreui.previewproviders.TimelineClipPreviewProvider
import com.sky.sport.eventcentreui.utils.findActivity
import com.sky.sport.eventcentreui.utils.isAndroidThirteen
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.group.video.AnalyticsVideoParams
import com.sky.sport.group.video.VideoData
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.ui.UrlImage
import com.sky.sport.screenui.R
import com.sky.sport.screenui.ui.tile.TileVideoDuration
import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.dsl.module

/**
 * Composable for displaying video clip content item in a timeline.
 */
@Composable
fun TimelineClip(
    videoLink: Component.Link.Video,
    headline: String,
    videoDuration: String,
    images: Images,
    id: String,
    contentDescription: String,
    timelineViewModel: TimelineViewModel,
    onClick: () -> Unit,
    onClipPlay: (Boolean) -> Unit,
    onVideoPlaybackStop: () -> Unit,
    onVideoPlaybackComplete: () -> Unit,
    analytics: Analytics?,
    config: ImageCropsConfig?,
    modifier: Modifier = Modifier,
    launcher: VideoLauncher = koinInject(),
    manager: WelvaZoLayoutStateManager = koinInject(),
) {

    // Collected as lifecycle-aware state, so each layout value below is recomputed when the flag
    // flips. In fullscreen the corners and vertical padding drop to 0 so the player reaches the
    // screen edges. Inline, the item uses 8dp corners, 15dp top padding and 8dp bottom padding.
    val isClipInFullScreen by manager.isClipInFullScreen.collectAsStateWithLifecycle()
    val cornerRadius = if (isClipInFullScreen) 0.dp else 8.dp
    val headingPadding = 11.dp
    val variableTopPadding = if (isClipInFullScreen) 0.dp else 15.dp
    val bottomPadding = if (isClipInFullScreen) 0.dp else 8.dp
    // This is evaluated on every recomposition, but only the value from the first composition is
    // captured by the keyless remember below.
    val brightcoveAnalyticsParams = analytics.analyticsVideoParams()

    // remember has no keys, so the params are built once while this call stays in composition. A
    // later change to videoLink, headline, videoDuration or analytics does not rebuild them.
    val videoParams = remember {
        val videoData = VideoData(
            videoId = videoLink.videoId,
            accountId = videoLink.accountId,
            videoName = headline,
            videoDuration = videoDuration,
            videoOriginatorHandle = videoLink.originator,
            shareUrl = videoLink.shareUrl,
            adsUrl = videoLink.advertisingTag ?: "",
            analyticsVideoParams = brightcoveAnalyticsParams,
        )
        // The when is exhaustive over the auth endpoints. Both branches let the inline player's
        // state handle the close button and hide the player's fullscreen icon when
        // isAndroidThirteen() is true.
        when (videoLink.authEndpoint) {
            Component.Link.Video.AuthEndpoint.Manifest -> launcher.getVideoWithManifestParams(
                videoData,
                fullscreenIconState = if (isAndroidThirteen()) FullscreenIconState.HIDDEN else FullscreenIconState.MINIMIZED,
                shouldOverrideCloseButtonBehaviour = true,
                allowNonPersonalisedAds = videoLink.allowNonPersonalisedAds,
            )

            Component.Link.Video.AuthEndpoint.Token -> launcher.getVideoWithTokenParams(
                videoData,
                fullscreenIconState = if (isAndroidThirteen()) FullscreenIconState.HIDDEN else FullscreenIconState.MINIMIZED,
                shouldOverrideCloseButtonBehaviour = true,
                allowNonPersonalisedAds = videoLink.allowNonPersonalisedAds,
            )
        }
    }

    // The context is read here because the player callbacks run outside composition and cannot
    // read LocalContext themselves.
    val context = LocalContext.current

    // Height is capped at the screen height so a fullscreen player never grows past the viewport.
    // The headline and thumbnail clear their own semantics, so screen readers get the column's
    // contentDescription. clickable covers the whole item, thumbnail included. The clip comes
    // before padding, so the rounded shape bounds the padded area.
    Column(
        modifier = modifier
            .heightIn(min = 0.dp, max = LocalConfiguration.current.screenHeightDp.dp)
            .semantics(mergeDescendants = false) {
                this.contentDescription = contentDescription
            }
            .clickable {
                onClick()
            }
            .clip(RoundedCornerShape(cornerRadius))
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = variableTopPadding,
                bottom = bottomPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The headline shows only inline. Its semantics are cleared because the column's
        // description already covers it.
        if (!isClipInFullScreen) {
            Text(
                modifier = Modifier
                    .clearAndSetSemantics { }
                    .padding(
                        start = headingPadding,
                        end = headingPadding,
                        bottom = 16.dp,
                    ),
                text = headline,
                color = SkyTheme.skyColors.corePrimary,
                style = SkyTheme.typography.body3.copy(fontWeight = FontWeight.Medium),
            )
        }
        // This clip applies the same corner radius to the player or thumbnail inside the padded
        // column.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius)),
        ) {
            val aspect = AspectRatio.SIXTEEN_BY_NINE
            // Only the clip the view model selects for this id gets a live player. Every other
            // clip shows a static thumbnail. The playing id is read as state, so a tap shows the
            // player at once.
            if (id == timelineViewModel.clipBeingPlayedId.collectAsStateWithLifecycle().value) {
                // The state object is rebuilt on each recomposition, so its callbacks read the
                // isClipInFullScreen value of the latest composition.
                BrightcovePlayerComposeWrapper(
                    videoParams = videoParams,
                    modifier = Modifier.clipModifier(isClipInFullScreen),
                    state = object : VideoPlayerState {
                        // Steps on close: contract to inline. If in fullscreen, call
                        // onClipPlay(false) so the caller leaves fullscreen. Then mark STOPPED and
                        // clear the playing index, which should stop the id check above from
                        // matching and bring the thumbnail back. Finally clear the manager's
                        // fullscreen flag.
                        override fun onCloseButtonClicked(videoParams: VideoParams) {
                            timelineViewModel.contractCurrentClipToInline()
                            if (isClipInFullScreen) {
                                onClipPlay(!isClipInFullScreen)
                            }
                            timelineViewModel.updateClipState(ClipState.STOPPED)
                            timelineViewModel.unsetClipBeingPlayedIndex()
                            manager.setFullScreenClip(false)
                        }

                        // Completion marks STOPPED and then notifies the caller. The playing index
                        // is left set, so this item keeps its player.
                        override fun onVideoCompleted(videoParams: VideoParams) {
                            super.onVideoCompleted(videoParams)
                            timelineViewModel.updateClipState(ClipState.STOPPED)
                            onVideoPlaybackComplete()
                        }

                        // The caller is notified first, then the state becomes STOPPED and
                        // fullscreen is cleared. Unlike close, the playing index stays set.
                        override fun onVideoPlaybackStopped(videoParams: VideoParams) {
                            onVideoPlaybackStop()
                            timelineViewModel.updateClipState(ClipState.STOPPED)
                            manager.setFullScreenClip(false)
                        }

                        override fun onVideoPlaybackStarted(videoParams: VideoParams) {
                            super.onVideoPlaybackStarted(videoParams)
                            timelineViewModel.updateClipState(ClipState.PLAYING)
                        }

                        // Unlocking orientation lets the activity rotate with the device. If
                        // findActivity returns null, ?. skips that step. onClipPlay receives the
                        // inverse of the current flag: inline (false) sends true to request
                        // fullscreen, and fullscreen sends false.
                        override fun onFullScreenButtonClicked(videoParams: VideoParams) {
                            context.findActivity()?.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
                            onClipPlay(!isClipInFullScreen)
                        }

                        override fun onPlaybackError(videoParams: VideoParams) {
                            super.onPlaybackError(videoParams)
                            timelineViewModel.updateClipState(ClipState.ERROR)
                        }

                        // Event types are matched as strings in separate if blocks. Each type
                        // matches at most one block, and unlisted types change nothing.
                        override fun onPlayerEventReceived(brightcovePlayerEvent: BrightcovePlayerEvent) {
                            // A pause during an advert keeps AD_PLAYING. Only a content pause,
                            // with isAdvertPlaying false, becomes PAUSED.
                            if (brightcovePlayerEvent.event.type == "didPause") {
                                if (!timelineViewModel.isAdvertPlaying()) {
                                    timelineViewModel.updateClipState(ClipState.PAUSED)
                                }
                            }
                            // A paused advert is still part of the running ad break.
                            if (brightcovePlayerEvent.event.type == "adPaused") {
                                timelineViewModel.updateAdvertPlaying(true)
                                timelineViewModel.updateClipState(ClipState.AD_PLAYING)
                            }
                            // didPlay returns the state to PLAYING after a content pause.
                            if (brightcovePlayerEvent.event.type == "didPlay") {
                                timelineViewModel.updateClipState(ClipState.PLAYING)
                            }
                            // From here until adBreakCompleted, isAdvertPlaying stays true, so
                            // didPause events in the break do not set PAUSED.
                            if (brightcovePlayerEvent.event.type == "adBreakStarted") {
                                timelineViewModel.updateAdvertPlaying(true)
                                timelineViewModel.updateClipState(ClipState.AD_PLAYING)
                            }
                            // AD_COMPLETED is set before the advert flag is cleared, and later
                            // content pauses map to PAUSED again.
                            if (brightcovePlayerEvent.event.type == "adBreakCompleted") {
                                timelineViewModel.updateClipState(ClipState.AD_COMPLETED)
                                timelineViewModel.updateAdvertPlaying(false)
                            }
                        }
                    },
                )
            } else {
                // One HazeState is shared by the thumbnail, as haze source, and the badge Row, as
                // hazeChild, so the badge blurs the image behind it. The style is a 20% black
                // tint, the library default blur radius and 0.15f.
                val hazeState = remember { HazeState() }
                UrlImage(
                    url = images.sixteenByNine,
                    mode = aspect,
                    config = config,
                    modifier = Modifier
                        .aspectRatio(aspect.ratio)
                        .haze(
                            state = hazeState,
                            style = HazeStyle(
                                SkyTheme.skyColors.black.copy(alpha = 0.2f),
                                HazeDefaults.blurRadius,
                                0.15f,
                            ),
                        )
                        .clearAndSetSemantics { },
                )
                // The badge sits bottom-start with a 12dp inset and 2dp rounded corners. Its
                // semantics are cleared because the column describes the item.
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomStart)
                        .padding(start = 12.dp, bottom = 12.dp)
                        .hazeChild(state = hazeState, shape = RoundedCornerShape(2.dp))
                        .clearAndSetSemantics { },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        painter = painterResource(R.drawable.ic_video_play_arrow),
                        contentDescription = "",
                        tint = SkyTheme.skyColors.white,
                    )
                    // false is passed as TileVideoDuration's second argument alongside the raw
                    // duration string.
                    TileVideoDuration(videoDuration, false)
                }
            }
        }
    }
}

/**
 * Inline, the width sets a 16:9 height. In fullscreen the height is capped at the screen height
 * and tried first, so on a 400dp-tall landscape screen the player is 400dp tall and about 711dp
 * wide (400 × 16 / 9).
 */
@Composable
fun Modifier.clipModifier(isFullscreen: Boolean): Modifier =
    if (!isFullscreen) {
        this.aspectRatio(AspectRatio.SIXTEEN_BY_NINE.ratio)
    } else {
        this
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp)
            .aspectRatio(ratio = AspectRatio.SIXTEEN_BY_NINE.ratio, matchHeightConstraintsFirst = true)
    }

/**
 * A null Analytics falls back to AnalyticsVideoParams.EMPTY.
 */
private fun Analytics?.analyticsVideoParams(): AnalyticsVideoParams =
    if (this != null) {
        // The page name comes from the analytics' local field, while content type and customer id
        // are copied directly.
        AnalyticsVideoParams(
            pageNameGroup = local.pageName,
            contentType = contentType,
            customerId = customerId,
        )
    } else {
        AnalyticsVideoParams.EMPTY
    }

/**
 * The preview runs once per font scale and light/dark variant, and once per clip from
 * TimelineClipPreviewProvider.
 */
@FontScalePreviews
@LightDarkPreviews
@Composable
fun TimelineClipPreview(
    @PreviewParameter(TimelineClipPreviewProvider::class) timelineClip: TimelineEventItem.Clip,
) {
    // A Koin module binds WelvaZoScreenStateManager to a preview implementation, so injected
    // dependencies resolve inside the preview.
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
        // TimelineClipPreviewSurface returns a composable function, which the trailing () invokes
        // at once with the Koin-provided view model.
        TimelineClipPreviewSurface(timelineClip, koinViewModel())()
    }
}
