/*
 * Builds a manifest repository. It creates a Retrofit client for VideoManifestNetworkInterface,
 * wraps that client in the network data source, and joins it with the auth error mapper and the
 * caller's analytics.
 */
package com.welravel.digitalcontent.videomanifest.factory

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.videoauth.AuthErrorMapper
import com.welravel.digitalcontent.videoauth.AuthUtils
import com.welravel.digitalcontent.videoauth.datasource.network.NetworkUtils
import com.welravel.digitalcontent.videomanifest.datasource.network.VideoManifestNetworkDataSource
import com.welravel.digitalcontent.videomanifest.datasource.network.VideoManifestNetworkInterface
import com.welravel.digitalcontent.videomanifest.repository.VideoManifestRepository
import com.welravel.digitalcontent.videomanifest.repository.VideoManifestRepositoryImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit needs a base URL; the request passes its full URL. */
private const val MANIFEST_REQUEST_BASE_URL = "https://api.token-service.example/"

class VideoManifestFactory : VideoManifestFactoryInterface {

    override fun getVideoManifestRepository(videoAnalyticsInterface: VideoAnalyticsInterface): VideoManifestRepository {
        // A new Retrofit instance is built on every call, but all of them share
        // NetworkUtils.okHttpClient. Gson parses the VideoManifest, and the RxJava2 adapter lets
        // the interface return a Single. The full URL passed through @Url overrides the base URL.
        val requests = Retrofit.Builder()
            .baseUrl(MANIFEST_REQUEST_BASE_URL)
            .client(NetworkUtils.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(VideoManifestNetworkInterface::class.java)
        // The AuthErrorMapper reads error bodies through AuthUtils.errorDeserializer, so failed
        // manifest requests are mapped the same way as auth errors.
        return VideoManifestRepositoryImpl(
            VideoManifestNetworkDataSource(requests),
            AuthErrorMapper(AuthUtils.errorDeserializer),
            videoAnalyticsInterface
        )
    }
}
