package com.sky.sps.hmac

import com.sky.sps.client.SpsClient

/**
 * HMACProvider interface provides a method to get signed hmac for a payload
 * You would need to implement this interface and provide an instance of SpsClient
 */
interface HmacProvider {
    val client: SpsClient
    fun getSignature(payload: String): String
}
