/*
 * Builds the video to play from the HLS playback URL in the video params, marked for HLS delivery,
 * and returns it as a Single that emits that one value at once.
 */
package com.welravel.digitalcontent.brightcoveplayer.hls

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.VideoRetrieverInterface
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import io.reactivex.Single

class HlsPlaybackVideoRetriever : VideoRetrieverInterface {
    override fun getVideoToPlay(eventEmitter: EventEmitter, videoParams: VideoParams) =
        run {
            Single.just(
                Video.createVideo(videoParams.hlsPlaybackUrl, DeliveryType.HLS)
            )
        }
}
