/*
 * Retrieves an on-demand video by first obtaining an authorization token when playback needs one
 * and then passing it to the catalog request. Both collaborators are provider functions invoked on
 * each use.
 */
package com.welravel.digitalcontent.brightcoveplayer.vod

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.ClearRequestsInterface
import com.welravel.digitalcontent.brightcoveplayer.VideoRetrieverInterface
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.playertoken.repository.VideoTokenRepository
import io.reactivex.Single

class VideoOnDemandRetriever(
    private val videoCatalogManager: () -> VideoCatalogInterface,
    private val videoTokenRepository: () -> VideoTokenRepository): VideoRetrieverInterface, ClearRequestsInterface {


    private fun requestTokenIfPossible(videoParams: VideoParams): Single<String> {
        // Non-token playback gets an empty token, which VideoCatalogManager ignores for other
        // playback types.
        var authToken = Single.just("")
        if (videoParams.playbackType == PlaybackType.PLAYBACK_WITH_TOKEN)
        {
            // Request the Authorization Token
            authToken = videoTokenRepository.invoke().requestAuthorization(videoParams.authParams)
        }
        return authToken
    }

    override fun clearRequests(videoParams: VideoParams?) {
        if (videoParams?.playbackType == PlaybackType.PLAYBACK_WITH_TOKEN)
        {
            // Clear the pending token requests
            videoTokenRepository.invoke().clearRequests()
        }
    }

    override fun getVideoToPlay(eventEmitter: EventEmitter, videoParams: VideoParams): Single<Video> {

        // The catalog request waits on the token Single and starts only after it succeeds. A token
        // failure is passed on, and no catalog request is made.
        return requestTokenIfPossible(videoParams).flatMap {
           videoCatalogManager.invoke().requestCatalogVideo(it, videoParams, eventEmitter)
       }
    }
}
