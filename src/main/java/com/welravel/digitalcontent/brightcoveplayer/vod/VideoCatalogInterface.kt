/*
 * Requests a video from the catalog using a token, the playback parameters and an event emitter,
 * returning it as a Single.
 */
package com.welravel.digitalcontent.brightcoveplayer.vod

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import io.reactivex.Single

interface VideoCatalogInterface {
    fun requestCatalogVideo(videoToken: String, videoParams: VideoParams, emitter: EventEmitter):Single<Video>
}
