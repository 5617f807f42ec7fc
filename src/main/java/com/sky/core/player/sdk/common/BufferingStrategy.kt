/*
 * The two buffering strategies a caller can pick: BURST or DRIP_FEED.
 */
package com.sky.core.player.sdk.common

enum class BufferingStrategy {
    BURST,
    DRIP_FEED,
}
