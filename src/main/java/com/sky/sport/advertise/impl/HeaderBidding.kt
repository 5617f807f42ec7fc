/*
 * Tracks whether header-bidding registration has started, using a file-level flag that
 * initializeHeaderBidding sets and isHeaderBiddingInitialized reads.
 */
package com.sky.sport.advertise.impl

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.sky.sports.logging.data.Log

private var headerBiddingInitialized = false

fun initializeHeaderBidding(headerBiddingAppId: String? = null, context: Context) {
    // A null or empty id clears the flag, even after an earlier successful call.
    if (headerBiddingAppId.isNullOrEmpty()) {
        headerBiddingInitialized = false
    } else {
        headerBiddingInitialized = true
        Log.d("HeaderBidding: Initializing Amazon HeaderBidding")
        AdRegistration.getInstance(headerBiddingAppId, context)
    }
}

fun isHeaderBiddingInitialized(): Boolean = headerBiddingInitialized
