/*
 * Hosts the view-based player in Jetpack Compose. AndroidView creates one SkyBrightcoveVideoView.
 * Each update pass initialises it with the params, the hosting lifecycle and a state callback,
 * then starts playback.
 */
package com.welravel.digitalcontent.brightcoveplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.NoOpPlayerStateCallback
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.welravel.digitalcontent.brightcoveplayer.inline.VideoPlayerState

/**
 * state defaults to a no-op callback. An explicit null is also replaced in update, so init never
 * gets null.
 */
@Composable
fun BrightcovePlayerComposeWrapper(
    videoParams: VideoParams,
    modifier: Modifier,
    state: VideoPlayerState? = NoOpPlayerStateCallback()// if the api passes any implementation of VideoPlayerState pass it otherwise fallback to NoOpPlayerStateCallback
) {
    // Taken from the composition's lifecycle owner, so the view follows the lifecycle of the
    // screen that hosts it.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // update runs after creation and again on recomposition, so init and startPlayback may run
    // more than once on one view.
    AndroidView(
        factory = {
            SkyBrightcoveVideoView(it)
        },
        modifier = modifier,
        update = { brightcoveVideoView ->
            brightcoveVideoView.init(videoParams, lifecycle, state ?: NoOpPlayerStateCallback())
            brightcoveVideoView.startPlayback(videoParams)
        }
    )
}
