/*
 * Contract for a network call that emits one authorization result of type R.
 */
package com.welravel.digitalcontent.videoauth.datasource.network

import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams
import io.reactivex.Single

interface VideoAuthDataSource<R> {
    fun requestVideoAuthorization(videoAuthRequestParams: VideoAuthRequestParams): Single<R>
}
