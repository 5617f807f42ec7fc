/*
 * Supplies a default OkHttpClient, building a new one on every access.
 */
package com.welravel.digitalcontent.videoauth.datasource.network

import okhttp3.OkHttpClient

object NetworkUtils {

    val okHttpClient: OkHttpClient
        get() = OkHttpClient.Builder()
            .build()
}
