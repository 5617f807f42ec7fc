/*
 * Groups the settings for one video playback into a single immutable-by-default value that can be
 * passed between Android components as a Parcelable.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import android.os.Parcelable
import androidx.annotation.LayoutRes
import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.FullScreenParams
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams
import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor, so every property type
 * must be parcelable. Five properties have no default and must always be supplied. pipPlayParams
 * and shouldAutoPlayVideo are var, so a change made after writing to a Parcel is not seen by the
 * instance read back.
 */
@Parcelize
data class VideoParams(
    val accountId: String,
    val policyId: String = "",
    val customControlsParams: CustomControlsParams,
    val videoUri: String = "",
    val hlsPlaybackUrl: String = "",
    val playbackType: PlaybackType,
    @LayoutRes val controlsLayoutResId: Int,
    val authParams: VideoAuthRequestParams = VideoAuthRequestParams(),
    val adsParams: AdsParams = AdsParams(),
    val pipParams: PipParams = PipParams(),
    var pipPlayParams: PipPlayParams =PipPlayParams(),
    var shouldAutoPlayVideo: Boolean = true,
    val ovpAnalytics: OvpAnalyticsParams,
    val originatorHandle: String = "",
    val playbackOrigin: String="",
    val fullScreenParams: FullScreenParams = FullScreenParams(),
) : Parcelable
