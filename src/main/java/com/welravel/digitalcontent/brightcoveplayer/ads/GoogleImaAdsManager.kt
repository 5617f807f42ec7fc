/*
 * Wires Google IMA ads into a Brightcove video view. initImaAds registers the event handlers and
 * builds one GoogleIMAComponent, which the other members then read or tear down. When an ad starts
 * or completes, the handlers switch the player between its video and progress states. When an ad
 * errors or fails to play, they hide the video view. Each ad request gets one request for the ad
 * rules URL. The component sits in a single nullable field, so initImaAds must run before the
 * query members report real values. stop cleans the component, and only destroy clears the field,
 * so a later initImaAds can build a new one.
 */
package com.welravel.digitalcontent.brightcoveplayer.ads

import android.view.View
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.ima.GoogleIMAEventType
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.welravel.digitalcontent.brightcoveplayer.PlayerViewStateManager
import com.welravel.digitalcontent.brightcoveplayer.R
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.utils.PlayerIdlingResources
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import java.util.Locale

/**
 * class to handle the Google IMA ad integration
 */
class GoogleImaAdsManager {
    companion object {
        /**
         * currentAdsIndex returns this when no component exists, so it cannot be told apart from a
         * real ad index of 0.
         */
        const val INDEX_NOT_FOUND = 0
    }

    private var googleImaComponent: GoogleIMAComponent? = null

    fun adsArePlaying(): Boolean = googleImaComponent?.isPlayingAd ?: false

    val currentAdsIndex : Int
        get() {
            return googleImaComponent?.currentAdIndex ?: INDEX_NOT_FOUND
        }

    fun initImaAds(
        baseVideoView: BaseVideoView,
        playerViewStateManager: PlayerViewStateManager,
        adRulesUrl: String,
        analyticsInterface: VideoAnalyticsInterface
    ) {
        // Repeat calls do nothing, so handlers are not registered on the emitter a second time
        // until destroy resets the field.
        if (googleImaComponent == null) {
            analyticsInterface.logAdsTag(adRulesUrl)
            val eventEmitter = baseVideoView.eventEmitter
            val sdkFactory = ImaSdkFactory.getInstance()
            val videoView =
                baseVideoView.findViewById<View>(R.id.brightcove_video_view) as BrightcoveExoPlayerVideoView
            eventEmitter.on(GoogleIMAEventType.AD_STARTED) {
                videoView.visibility = View.VISIBLE
                PlayerIdlingResources.decrement()
                playerViewStateManager.showVideoPlayer()
            }
            eventEmitter.on(GoogleIMAEventType.AD_ERROR) { videoView.visibility = View.INVISIBLE }
            eventEmitter.on(GoogleIMAEventType.DID_FAIL_TO_PLAY_AD) { videoView.visibility = View.INVISIBLE }
            eventEmitter.on(GoogleIMAEventType.AD_COMPLETED) {
                videoView.visibility = View.VISIBLE
                playerViewStateManager.showProgressBar()
            }
            eventEmitter.on(GoogleIMAEventType.ADS_REQUEST_FOR_VIDEO) { event ->
                val request = sdkFactory.createAdsRequest().apply {
                    setAdTagUrl(adRulesUrl)
                }
                val ads = mutableListOf(request)
                // Stores a one-element list under ADS_REQUESTS, and respond hands the event back
                // through the emitter so the component gets the request.
                event.properties[GoogleIMAComponent.ADS_REQUESTS] = ads
                eventEmitter.respond(event)
            }
            val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
            imaSdkSettings.language = Locale.getDefault().language
            googleImaComponent = GoogleIMAComponent.Builder(baseVideoView, eventEmitter)
                .setUseAdRules(true)
                .setImaSdkSettings(imaSdkSettings)
                .build()
        }
    }

    /**
     * cleans up the IMA component
     */
    fun stop(){
        googleImaComponent?.clean()
    }

    /**
     * releases the IMA component
     */
    fun destroy(){
        googleImaComponent = null
    }
}
