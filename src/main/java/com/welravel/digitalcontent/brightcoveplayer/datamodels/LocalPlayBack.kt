/*
 * Gathers the settings for playing a video from a local URI and turns them into a VideoParams
 * through build(). Playback type defaults to OFFLINE_PLAYBACK_FROM_ASSET, and the
 * picture-in-picture settings default to new PipParams and PipPlayParams objects. All properties
 * are val, so repeated build() calls produce VideoParams with the same values.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams

class LocalPlayBack(
    val accountId: String,
    val videoUri: String,
    val customControlsParams: CustomControlsParams,
    val layout: PlayerLayout,
    val pipParams: PipParams = PipParams(),
    val pipPlayParams: PipPlayParams = PipPlayParams(),
    val playbackType: PlaybackType = PlaybackType.OFFLINE_PLAYBACK_FROM_ASSET,
    val ovpAnalytics: OvpAnalyticsParams,
    val adsRulesUrl: String,
    val areAdsEnabled: Boolean
) {
    /**
     * videoUri is passed on unchanged. The ad rules URL and the enable flag are combined into
     * one AdsParams.
     */
    fun build(): VideoParams {
        // No auth params are passed, so VideoParams keeps its own default for them;
        // EmptyVideoParams and HlsPlaybackBuilder pass no adsParams, but this one does.
        return VideoParams(
            accountId = accountId,
            customControlsParams = customControlsParams,
            videoUri = videoUri,
            controlsLayoutResId = layout.controlsLayoutResId,
            pipParams = pipParams,
            pipPlayParams = pipPlayParams,
            playbackType = playbackType,
            adsParams = AdsParams(adsRulesUrl = adsRulesUrl, areAdsEnabled = areAdsEnabled),
            ovpAnalytics = ovpAnalytics
        )
    }
}
