package com.sky.sps.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

// Retries a request that fails with an IOException, up to [retries] more times.
class SpsRetryInterceptor(private val retries: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt++ >= retries) throw e
            }
        }
    }
}
