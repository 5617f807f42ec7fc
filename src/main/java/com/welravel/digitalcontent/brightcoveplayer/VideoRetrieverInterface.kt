/*
 * Contract for resolving which Brightcove Video to play from an event emitter and VideoParams,
 * delivered as an RxJava Single.
 */
package com.welravel.digitalcontent.brightcoveplayer

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import io.reactivex.Single

interface VideoRetrieverInterface {
    fun getVideoToPlay(eventEmitter: EventEmitter, videoParams: VideoParams): Single<Video>
}
