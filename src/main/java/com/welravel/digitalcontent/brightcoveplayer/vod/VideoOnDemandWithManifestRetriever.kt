/*
 * Turns a manifest request into a playable HLS video: getVideoToPlay asks requestManifest for a
 * VideoManifest and maps its hls value into a Video with HLS delivery. The repository comes from a
 * supplier function rather than a stored instance.
 */
package com.welravel.digitalcontent.brightcoveplayer.vod

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.VideoRetrieverInterface
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.videomanifest.models.VideoManifest
import com.welravel.digitalcontent.videomanifest.repository.VideoManifestRepository
import io.reactivex.Single

class VideoOnDemandWithManifestRetriever(
    private val videoManifestRepository: () -> VideoManifestRepository
) : VideoRetrieverInterface {

    private fun requestManifest(videoParams: VideoParams): Single<VideoManifest> {
        // The supplier is invoked again on every request rather than once at construction.
        return videoManifestRepository.invoke()
            .requestAuthorization(videoParams.authParams)
    }

    override fun getVideoToPlay(
        eventEmitter: EventEmitter,
        videoParams: VideoParams
    ): Single<Video> {
        // A failed manifest request skips the map, so the returned Single fails with the same
        // error.
        return requestManifest(videoParams)
            .map { Video.createVideo(it.hls, DeliveryType.HLS) }
    }
}
