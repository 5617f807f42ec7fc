/*
 * Fixed set of four DRM kinds, including None, used by CommonDrmConfiguration.
 */
package com.sky.core.player.addon.common.playout

enum class CommonDrmType {
    PlayReady, Widevine, FairPlay, None
}
