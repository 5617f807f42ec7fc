/*
 * Supplies a video built straight from the URI in the parameters, or fails with errorToReturn
 * whenever that field is set.
 */
package com.welravel.digitalcontent.brightcoveplayer.vod

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.VideoRetrieverInterface
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OfflineVideoRetriever : VideoRetrieverInterface {

    var errorToReturn :Throwable? = null

    override fun getVideoToPlay(eventEmitter: EventEmitter, videoParams: VideoParams): Single<Video> {

        return errorToReturn?.run {
            Single.error(this)
        } ?: run {
            // Single.just builds the video on the calling thread at call time. The schedulers only
            // move subscription to io and delivery to the main thread.
            Single.just(Video.createVideo(videoParams.videoUri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
