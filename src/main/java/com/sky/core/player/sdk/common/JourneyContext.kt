/*
 * Lists the named journey contexts as a plain enum with no fields or behavior.
 */
package com.sky.core.player.sdk.common

enum class JourneyContext {
    BINGE,
    STANDARD,
    ASSET_RETRY,
    VPF_RETRY,
    ERROR_RETRY,
    AUTOPLAY,
    PRE_FETCH,
    LIVE_PREVIEW,
    IMMERSIVE_HIGHLIGHTS,
    MINI_PLAYER,
    UMV_REFRESH
}
