/*
 * Turns JSON messages posted from web-widget JavaScript into native actions. Each message is
 * decoded as a VideoWidget. A widget with no link has its fields mapped to VideoData and is
 * launched through VideoLauncher, with the auth endpoint choosing the manifest player or the token
 * player. A modal link passes its content to the login modal view model and then calls show.
 * Messages that fail to decode do nothing.
 */
package com.sky.sport.web.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.video.AnalyticsVideoParams
import com.sky.sport.group.video.VideoData
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.web.domain.VideoWidget
import com.sky.sports.logging.data.Log
import kotlinx.serialization.json.Json

class WebWidgetInteractedBridge(
    val videoLauncher: VideoLauncher,
    val context: Context,
    val json: Json,
    val show: () -> Unit,
    val loginModalViewModel: LoginModalViewModel
) {

    @JavascriptInterface
    fun postMessage(content: String) {
        // content is expected to be JSON matching VideoWidget, and anything that does not match
        // is ignored.
        runCatching { json.decodeFromString<VideoWidget>(string = content) }.getOrNull()?.also { videoWidget ->
            val widget = videoWidget.widget
            // The same live flag is passed to either player.
            val isLiveStream = videoWidget.widget.isLiveStream
            with(widget.authConfig) {
                // The widget's asset id is the video id and its advertising tag the ads URL.
                val videoData = VideoData(
                    accountId = widget.accountId,
                    videoId = widget.assetId,
                    videoName = widget.title,
                    videoDuration = widget.videoLength,
                    videoOriginatorHandle = widget.originatorHandle,
                    shareUrl = null,
                    adsUrl = widget.advertisingTag,
                    analyticsVideoParams = AnalyticsVideoParams(
                        pageNameGroup = widget.pageName,
                        contentType = widget.contentType,
                        customerId = widget.customerId,
                    )
                )
                // There is no else branch, so a link that is neither null nor a modal matches no
                // case and the message is dropped without a log.
                when {
                    widget.link == null -> {
                        // check the authentication endpoint and launch the correct player
                        // based on that value
                        if (widget.authConfig.authEndpoint == "manifest") {
                            // Only the exact, case-sensitive value "manifest" selects this player;
                            // any other endpoint string goes to the token player.
                            videoLauncher.playWithManifest(
                                context = context,
                                videoData = videoData,
                                isLive = isLiveStream,
                                allowNonPersonalisedAds = widget.allowNonPersonalisedAds,
                            )
                            // The log runs after the launch call and outside runCatching, so an
                            // exception from the launcher skips this log and propagates out of
                            // postMessage.
                            Log.v("Manifest - Web widget interacted with content: $content")
                        } else {
                            videoLauncher.playWithToken(
                                context = context,
                                videoData = videoData,
                                isLive = isLiveStream,
                                allowNonPersonalisedAds = widget.allowNonPersonalisedAds,
                            )
                            Log.v("Token - Web widget interacted with content: $content")
                        }
                    }

                    widget.link is Component.Link.Modal -> {
                        // return to caller and display content
                        widget.link.content.also(
                            loginModalViewModel::setModalContent
                        )
                        // Runs after setModalContent, so the modal that is shown already holds the
                        // widget's content.
                        show()
                    }
                }
            }
        }
    }
}
