/*
 * Immutable value holder for server URLs, timeouts, retry count, DRM device id, protection type
 * and offline flag; trafficBalancementUrl, readTimeoutMillis and okHttpClient default to null, and
 * retries default to zero.
 */
package com.sky.sps.client

import com.sky.sps.api.play.payload.OvpProtectionType
import okhttp3.OkHttpClient

data class ClientParams(
    val serverUrl: String,
    val trafficBalancementUrl: String? = null,
    val networkSilenceTimeoutMillis: Int,
    val numberOfNetworkRequestRetries: Int = 0,
    val readTimeoutMillis: Long? = null,
    val drmDeviceId: String,
    val protectionType: OvpProtectionType,
    val isOfflineMode: Boolean,
    val okHttpClient: OkHttpClient? = null
)
