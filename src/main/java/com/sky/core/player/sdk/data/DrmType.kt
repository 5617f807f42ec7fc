/*
 * Enumerates the DRM choices; None is a value in its own right.
 */
package com.sky.core.player.sdk.data

enum class DrmType {
    PlayReady, Widevine, None
}
