/*
 * Binds the generic authorization flow to a String token data source and forwards each success and
 * failure outcome to the video analytics reporter.
 */
package com.welravel.digitalcontent.playertoken.repository

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.playertoken.datasource.network.VideoTokenDataSource
import com.welravel.digitalcontent.videoauth.AuthErrorMapper
import com.welravel.digitalcontent.videoauth.repository.VideoAuthRepositoryImpl

internal class VideoTokenRepositoryImpl( networkDataSource: VideoTokenDataSource,
                                         authErrorMapper: AuthErrorMapper,
                                         private val videoAnalytics: VideoAnalyticsInterface
) : VideoAuthRepositoryImpl<String>(networkDataSource, authErrorMapper), VideoTokenRepository {

    /**
     * Called by the base class with the mapped error code, which stays UNKNOWN unless a JSON error
     * body supplied one.
     */
    override fun reportAuthRequestFailed(errorCode: String) {
        videoAnalytics.reportTokenRequestFailed(errorCode)
    }

    override fun reportAuthRequestOk() {
        videoAnalytics.reportTokenRequestOk()
    }
}
