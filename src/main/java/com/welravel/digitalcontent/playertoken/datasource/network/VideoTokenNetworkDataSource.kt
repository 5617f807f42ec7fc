/*
 * Fulfils authorization requests over the network by unpacking the request params field by field
 * into one POST on VideoTokenNetworkInterface and returning its String response as a Single.
 */
package com.welravel.digitalcontent.playertoken.datasource.network

import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoTokenNetworkDataSource(private val videoTokenRequests: VideoTokenNetworkInterface) :
    VideoTokenDataSource {

    override fun requestVideoAuthorization(videoAuthRequestParams: VideoAuthRequestParams): Single<String> {

        // Only the provider's key is sent. Work is subscribed on the io scheduler and results
        // arrive on the Android main thread, so subscribers can touch UI directly; nothing is sent
        // until subscription.
        return videoTokenRequests.requestVideoToken(
            videoAuthRequestParams.videoAuthUrl,
            videoAuthRequestParams.proposition,
            videoAuthRequestParams.platform,
            videoAuthRequestParams.territory,
            videoAuthRequestParams.provider.key,
            videoAuthRequestParams.authorizationKey,
            videoAuthRequestParams.oAuthToken,
            videoAuthRequestParams.videoReferenceId,
            videoAuthRequestParams.originatorHandle
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
