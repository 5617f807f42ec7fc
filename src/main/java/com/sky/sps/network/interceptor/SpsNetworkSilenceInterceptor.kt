/*
 * Stops sending requests for a fixed time after a server returns 408, 429 or any code of 500 or
 * above. During that window each call fails at once with the last error code, without touching the
 * network. Time comes from mBltApi's universal clock, and the volatile state is shared by all
 * calls through this instance.
 */
package com.sky.sps.network.interceptor

import androidx.annotation.VisibleForTesting
import com.sky.blt.BltApi
import com.sky.sps.network.exception.SpsServerException
import okhttp3.Interceptor
import okhttp3.Response

class SpsNetworkSilenceInterceptor(
    private val mNetworkSilenceTimeoutMillis: Int,
    private val mBltApi: BltApi
) : Interceptor {

    @Volatile
    private var silencePeriodEndMillis: Long = 0
    @Volatile
    private var lastErrorCode: Int = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        if (isSilencePeriodActive()) {
            throw SpsServerException(lastErrorCode)
        }
        val response = chain.proceed(chain.request())
        if (response.code.isRetryableCode()) {
            lastErrorCode = response.code
            // Closed before throwing, since the caller never receives this response.
            response.close()
            startSilencePeriod()
            throw SpsServerException(lastErrorCode)
        }

        return response
    }

    private fun Int.isRetryableCode(): Boolean {
        return this == 408 || this == 429 || this >= 500
    }

    @VisibleForTesting
    fun isSilencePeriodActive(): Boolean {
        return silencePeriodEndMillis > mBltApi.universalTimeMillis
    }

    @VisibleForTesting
    fun startSilencePeriod() {
        silencePeriodEndMillis = mBltApi.universalTimeMillis + mNetworkSilenceTimeoutMillis
    }
}
