// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.drm

import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import java.util.UUID

/**
 * The device's framework DRM for the scheme asked for; with software-backed key decoding forced,
 * the session runs at Widevine's software security level.
 */
class DefaultMediaDrmProvider(private val drmConfig: () -> DrmConfig) : MediaDrmProvider {
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm =
        FrameworkMediaDrm.newInstance(uuid).apply {
            if (drmConfig().forceSoftwareBackedDrmKeyDecoding) setPropertyString("securityLevel", "L3")
        }
}
