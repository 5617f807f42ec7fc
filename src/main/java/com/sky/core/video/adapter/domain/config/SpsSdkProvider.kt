/*
 * Lists the providers that SpsSdkConfiguration can carry, each mapped to SpsProvider.
 */
package com.sky.core.video.adapter.domain.config

enum class SpsSdkProvider {
    SKY,
    SBO,
    NOWTV,
    JV,
    SKYSHOWTIME,
    NBCU,
    VIRGIN,
    UPC
}
