/*
 * Names the string keys for offline download values: progress percentage, stream URL, DRM license
 * URL, DRM type and security level, and stream keys.
 */
package com.sky.core.player.sdk.downloads

object OfflineKeys {
    const val keyProgressPercentage = "progressPercentage"
    const val keyStreamUrl = "streamUrl"
    const val keyDrmLicenseUrl = "key-drm-license-url"
    const val keyDrmType = "drm-type"
    const val keyDrmSecurityLevelType = "drm-security-level-type"
    const val keyStreamKeys = "stream-keys"
}
