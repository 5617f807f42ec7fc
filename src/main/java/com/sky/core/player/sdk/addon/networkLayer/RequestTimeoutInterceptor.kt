/*
 * OkHttp interceptor that lets a single request override the client's connect timeout through a
 * tag on that request.
 */
package com.sky.core.player.sdk.addon.networkLayer

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

internal class RequestTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The tag's code is read as a connect timeout in milliseconds.
        val responseCode = request.tag(NetworkResponseCode::class.java)
        val newChain = responseCode?.let {
            chain.withConnectTimeout(it.code, TimeUnit.MILLISECONDS)
        } ?: chain
        return newChain.proceed(request)
    }
}
