/*
 * Turns the video auth request parameters into a form-encoded manifest POST. The parameters are
 * split into named headers and form fields, and the resulting Single subscribes on the IO
 * scheduler and delivers on the main thread.
 */
package com.welravel.digitalcontent.videomanifest.datasource.network

import com.sky.sport.config.di.PROPOSITION_HEADER_KEY
import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams
import com.welravel.digitalcontent.videomanifest.models.VideoManifest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The gateway headers share the proposition header's prefix. */
private val GDP_HEADER_PREFIX = PROPOSITION_HEADER_KEY.removeSuffix("Proposition")

/**
 * GDP_HEADER_PREFIX is PROPOSITION_HEADER_KEY with a trailing "Proposition" removed. If the key
 * does not end that way, it stays whole and "Platform", "Territory" and "Provider" are appended to
 * the full key.
 */
class VideoManifestNetworkDataSource(private val videoManifestRequests: VideoManifestNetworkInterface) :
    VideoManifestDataSource {

    // Nothing is sent until the Single is subscribed. The provider header uses provider.key, and a
    // null oAuthToken is passed straight to the form field. Because of observeOn, the result and
    // any error reach subscribers on the Android main thread.
    override fun requestVideoAuthorization(videoAuthRequestParams: VideoAuthRequestParams): Single<VideoManifest> =
        videoManifestRequests.requestVideoManifest(
            videoAuthRequestParams.videoAuthUrl,
            mapOf(
                PROPOSITION_HEADER_KEY to videoAuthRequestParams.proposition,
                GDP_HEADER_PREFIX + "Platform" to videoAuthRequestParams.platform,
                GDP_HEADER_PREFIX + "Territory" to videoAuthRequestParams.territory,
                GDP_HEADER_PREFIX + "Provider" to videoAuthRequestParams.provider.key,
                "Authorization" to videoAuthRequestParams.authorizationKey
            ),
            videoAuthRequestParams.oAuthToken,
            videoAuthRequestParams.videoReferenceId,
            videoAuthRequestParams.originatorHandle
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
