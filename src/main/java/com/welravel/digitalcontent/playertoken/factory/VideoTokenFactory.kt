/*
 * Builds a VideoTokenRepository by creating a Retrofit client for VideoTokenNetworkInterface on
 * the shared NetworkUtils OkHttpClient, wrapping it in VideoTokenNetworkDataSource, and passing
 * that with an AuthErrorMapper and the caller's analytics interface to VideoTokenRepositoryImpl.
 * Each call to getVideoTokenRepository builds a new Retrofit instance, data source and repository.
 */
package com.welravel.digitalcontent.playertoken.factory

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.playertoken.datasource.network.VideoTokenNetworkDataSource
import com.welravel.digitalcontent.playertoken.datasource.network.VideoTokenNetworkInterface
import com.welravel.digitalcontent.playertoken.repository.VideoTokenRepository
import com.welravel.digitalcontent.playertoken.repository.VideoTokenRepositoryImpl
import com.welravel.digitalcontent.videoauth.AuthErrorMapper
import com.welravel.digitalcontent.videoauth.AuthUtils
import com.welravel.digitalcontent.videoauth.datasource.network.NetworkUtils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

private const val AUTH_REQUEST_BASE_URL = "https://api.token-service.example/"

class VideoTokenFactory : VideoTokenFactoryInterface {

    private fun getTokenRetrofitInterface(okHttpClient: OkHttpClient): VideoTokenNetworkInterface {

        val gson = Gson()

        // The RxJava2 call adapter lets the interface return Single, and the Gson converter
        // handles the response body.
        return Retrofit.Builder()
                .baseUrl(AUTH_REQUEST_BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(VideoTokenNetworkInterface::class.java)
    }

    override fun getVideoTokenRepository(videoAnalyticsInterface: VideoAnalyticsInterface): VideoTokenRepository {

        val dataSource = VideoTokenNetworkDataSource(
            getTokenRetrofitInterface(NetworkUtils.okHttpClient)
        )

        // The error mapper is built from AuthUtils.errorDeserializer on every call, like the rest
        // of the chain.
        return VideoTokenRepositoryImpl(
            dataSource,
            AuthErrorMapper(AuthUtils.errorDeserializer),
            videoAnalyticsInterface
        )
    }
}
