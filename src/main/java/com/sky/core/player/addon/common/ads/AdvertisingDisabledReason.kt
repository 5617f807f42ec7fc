/*
 * Lists reasons advertising can be disabled; UNKNOWN_STREAM_VARIANT is its only constant.
 */
package com.sky.core.player.addon.common.ads

enum class AdvertisingDisabledReason {
    UNKNOWN_STREAM_VARIANT
}
