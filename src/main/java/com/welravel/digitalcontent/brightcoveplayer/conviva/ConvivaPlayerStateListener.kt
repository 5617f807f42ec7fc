/*
 * Reports a Conviva app event each time the shared playback-state stream signals a share-button
 * press. init subscribes only when Conviva is enabled for the video, and clear ends those
 * subscriptions.
 */
package com.welravel.digitalcontent.brightcoveplayer.conviva

import com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.ConvivaAnalytics
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.statemanager.PlaybackStateChange
import com.welravel.digitalcontent.brightcoveplayer.inline.statemanager.PlaybackStateSubscription
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class ConvivaPlayerStateListener {
    private val compositeDisposable = CompositeDisposable()

    private fun reportShareEventToConviva(convivaAnalytics: ConvivaAnalytics, videoParams: VideoParams) {
        val params: MutableMap<String, Any> = HashMap()
        params["fromStory"] = videoParams.customControlsParams.isFromStory
        // A null title is sent as an empty string because the map only holds non-null values.
        params["videoTitle"] = videoParams.customControlsParams.videoTitle ?: ""
        convivaAnalytics.reportAppEvent("EVENT_SHARE", params)
    }

    /**
     * Disposes every subscription added by init but keeps the container usable, so init can be
     * called again afterwards.
     */
    fun clear() {
        compositeDisposable.clear()
    }

    fun init(convivaAnalytics: ConvivaAnalytics, videoParams: VideoParams) {
        if (videoParams.ovpAnalytics.convivaParams.shouldEnableConviva) {
            // Each init call adds another subscription, so calling it twice without clear reports
            // every share press twice.
            compositeDisposable.add(
                PlaybackStateSubscription.subject.subscribe { event: PlaybackStateChange ->
                    if (event.playbackState === PlaybackState.SHARE_BUTTON_PRESSED) {
                        reportShareEventToConviva(convivaAnalytics, videoParams)
                    }
                }
            )
        }
    }
}
