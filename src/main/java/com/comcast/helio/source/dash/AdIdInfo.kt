/*
 * Holds an ad break identifier paired with an ad identifier.
 */
package com.comcast.helio.source.dash

data class AdIdInfo(
    val adBreakId: String,
    val adId: String
)
