/*
 * Repository contract: request authorization for given parameters as a Single, and clear tracked
 * requests.
 */
package com.welravel.digitalcontent.videoauth.repository

import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams
import io.reactivex.Single

interface VideoAuthRepository<R> {
    fun requestAuthorization( requestParams: VideoAuthRequestParams): Single<R>
    fun clearRequests()
}
