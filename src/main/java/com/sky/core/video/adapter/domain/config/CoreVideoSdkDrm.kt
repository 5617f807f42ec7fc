package com.sky.core.video.adapter.domain.config

/**
 * Enumeration representing the supported Digital Rights Management (Drm) systems configurable in the Core Video SDK.
 *
 * @property WIDEVINE The Widevine DRM.
 * @property PLAYREADY The PlayReady DRM.
 */
enum class CoreVideoSdkDrm {
    /**
     * Each constant needs a matching branch in CoreVideoSdkConfiguration.mapDrm.
     */
    WIDEVINE,
    PLAYREADY,
}
