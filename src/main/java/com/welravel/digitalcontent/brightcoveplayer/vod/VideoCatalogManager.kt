/*
 * Fetches a video by reference ID from a Brightcove catalog and exposes the result as an RxJava
 * Single, reporting success or failure to the analytics interface. The HTTP config is built from
 * the playback type and authorization domain before the lookup, and the listener's callbacks
 * complete the Single.
 */
package com.welravel.digitalcontent.brightcoveplayer.vod

import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import com.welravel.digitalcontent.brightcoveplayer.CatalogProvider
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.errors.VideoCatalogException
import io.reactivex.Single
import io.reactivex.SingleEmitter

class VideoCatalogManager(
    private val videoAnalyticsInterface: VideoAnalyticsInterface,
    private val catalogProvider: CatalogProvider):
    VideoCatalogInterface {

    /**
     * The builder is mutated and then built, so a builder passed in keeps the added token and
     * headers.
     */
    fun getHttpRequestConfig(
        videoParams: VideoParams,
        videoToken: String,
        requestConfig: HttpRequestConfig.Builder = HttpRequestConfig.Builder()
    ):HttpRequestConfig {
        if (videoParams.playbackType == PlaybackType.PLAYBACK_WITH_TOKEN)
        {
            // Add the Playback Token to the request
            requestConfig.setBrightcoveAuthorizationToken(
                videoToken
            )
        }
        // An empty domain adds no headers; otherwise the same domain goes into both Referer and
        // Origin.
        if (videoParams.authParams.authorizationDomain.isNotEmpty())
        {
            // Add the Referer/Origin headers carrying the authorization domain
            requestConfig.addRequestHeader(
                "Referer",
                videoParams.authParams.authorizationDomain
            )
            requestConfig.addRequestHeader(
                "Origin",
                videoParams.authParams.authorizationDomain
            )
        }
        return requestConfig.build()
    }

    override fun requestCatalogVideo(videoToken: String, videoParams: VideoParams, emitter: EventEmitter): Single<Video> {
        val requestConfig = getHttpRequestConfig(videoParams, videoToken)
        val catalog = catalogProvider.getCatalog(emitter, videoParams)
        // The config and catalog are made when this method is called, but the lookup starts only
        // on subscription, and each subscriber triggers its own lookup.
        return Single.create {
            catalog.findVideoByReferenceID(videoParams.authParams.videoReferenceId, requestConfig, object : VideoListener() {
                override fun onVideo(receivedVideo: Video?) {
                    // A null video has a null status and takes the error branch. Analytics gets
                    // the ERROR status name as its code, while the emitted exception carries an
                    // empty code.
                    if (receivedVideo?.status == Video.Status.OK) {
                        videoAnalyticsInterface.catalogRequestOk()
                        it.onSuccess(receivedVideo)
                    } else {
                        videoAnalyticsInterface.onCatalogRequestFailed(
                            Exception("Video catalog status: " + receivedVideo?.status),
                            Video.Status.ERROR.toString()
                        )
                        // tryOnError drops the error rather than sending it to the global handler
                        // if the subscriber has already disposed.
                        it.tryOnError(
                            VideoCatalogException(
                                Exception("Video catalog exception: " + receivedVideo?.status),
                                ""
                            )
                        )
                    }
                }

                override fun onError(errors: List<CatalogError>) {
                    // Report the first error
                    val error = errors[0].throwable ?: Exception("Video catalog exception: "+errors[0].catalogErrorCode)
                    videoAnalyticsInterface.onCatalogRequestFailed(
                        error,
                        errors[0].catalogErrorCode
                    )
                    it.tryOnError(VideoCatalogException(error, errors[0].catalogErrorCode))
                }
            })
        }
    }
}
