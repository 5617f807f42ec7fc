/*
 * Enumerates three modes for choosing a DRM security level; no logic here.
 */
package com.sky.core.player.sdk.common

enum class DrmSecurityLevelMode {
    INTERNAL_ALLOWLIST,
    USE_MAX_DEVICE_LEVEL,
    FORCE_SW_DECODING,
}
