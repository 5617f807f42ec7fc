/*
 * Builds the manifest repository on the shared video auth repository base by handing it the
 * network data source and the auth error mapper. It fills in the base's two auth outcome hooks,
 * sending each one to the matching manifest-specific call on the video analytics reporter.
 */
package com.welravel.digitalcontent.videomanifest.repository

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.videoauth.AuthErrorMapper
import com.welravel.digitalcontent.videoauth.repository.VideoAuthRepositoryImpl
import com.welravel.digitalcontent.videomanifest.datasource.network.VideoManifestDataSource
import com.welravel.digitalcontent.videomanifest.models.VideoManifest

class VideoManifestRepositoryImpl(
    networkDataSource: VideoManifestDataSource,
    authErrorMapper: AuthErrorMapper,
    private val videoAnalytics: VideoAnalyticsInterface
) : VideoAuthRepositoryImpl<VideoManifest>(networkDataSource, authErrorMapper),
    VideoManifestRepository {

    /**
     * Passes the failure code unchanged to analytics as a manifest request failure.
     */
    override fun reportAuthRequestFailed(errorCode: String) {
        videoAnalytics.reportManifestRequestFailed(errorCode)
    }

    /**
     * Records a successful manifest request in analytics.
     */
    override fun reportAuthRequestOk() {
        videoAnalytics.reportManifestRequestOk()
    }
}
