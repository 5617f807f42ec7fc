/*
 * Starts video playback on a VideoLauncher from navigation arguments held in a Bundle. videoData
 * turns the Bundle strings into a VideoData, then LaunchVideo picks the manifest or the token play
 * call from the authEndpoint argument.
 */
package com.sky.sport.coreui.ui.screens

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.video.AnalyticsVideoParams
import com.sky.sport.group.video.VideoData
import com.sky.sport.group.video.VideoLauncher

@Composable
fun VideoLauncher.LaunchVideo(
    bundle: Bundle?
) {
    val authEndpoint = bundle?.getString("authEndpoint")
    // A name that matches no entry, or a missing key, yields null here.
    val endPoint = Component.Link.Video.AuthEndpoint.values().firstOrNull { it.name == authEndpoint }

    // toBoolean is true only for the text "true" in any letter case, so a missing key or a null
    // Bundle gives false.
    val allowNonPersonalisedAds = bundle
        ?.getString("allowNonPersonalisedAds")
        .toBoolean()

    val dataPlayer = videoData(bundle)

    // An unknown or missing endpoint reaches else, and no playback starts.
    when (endPoint) {
        Component.Link.Video.AuthEndpoint.Manifest -> {
            playWithManifest(
                LocalContext.current,
                dataPlayer,
                allowNonPersonalisedAds = allowNonPersonalisedAds
            )
        }

        Component.Link.Video.AuthEndpoint.Token -> {
            playWithToken(
                LocalContext.current,
                dataPlayer,
                allowNonPersonalisedAds = allowNonPersonalisedAds
            )
        }

        else -> Unit
    }
}


/**
 * A null Bundle gives VideoData.EMPTY; otherwise each missing string becomes "" except shareUrl,
 * which stays null. The name, share URL and analytics values are passed through Uri.decode, so
 * "Match%20Report" becomes "Match Report".
 */
private fun videoData(arguments: Bundle?): VideoData {
    return arguments?.let {
        val accountId = it.getString("accountId") ?: ""
        val videoId = it.getString("videoId") ?: ""
        val videoName = it.getString("videoName")?.let { name -> Uri.decode(name) } ?: ""
        val videoDuration = it.getString("videoDuration") ?: ""
        val originatorHandle = it.getString("originatorHandle") ?: ""
        val advertisingTag = it.getString("advertisingTag") ?: ""
        val shareUrl = it.getString("shareUrl")?.let { url -> Uri.decode(url) }
        val videoAnalyticsNameGroup = it.getString("videoAnalyticsNameGroup")?.let { nameGroup -> Uri.decode(nameGroup) } ?: ""
        val videoAnalyticsContentType = it.getString("videoAnalyticsContentType")?.let { contentType -> Uri.decode(contentType) } ?: ""
        val videoAnalyticsCustomerId = it.getString("videoAnalyticsCustomerId")?.let { customerId -> Uri.decode(customerId) }
        val analyticsVideoParams = AnalyticsVideoParams(
            videoAnalyticsNameGroup,
            videoAnalyticsContentType,
            videoAnalyticsCustomerId ?: ""
        )
        // Arguments are positional, and videoId comes before accountId here, the reverse of the
        // order they are read above.
        VideoData(videoId, accountId, videoName, videoDuration, originatorHandle, shareUrl, advertisingTag, analyticsVideoParams)
    } ?: VideoData.EMPTY
}
