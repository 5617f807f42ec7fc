/*
 * Each invocation builds a fresh framework MediaDrm from the DRM config, keyed by the key system's
 * UUID, and returns it untyped; every kind value takes the same build call.
 */
package app.drm

import com.comcast.helio.drm.DrmConfig
import com.comcast.helio.drm.DrmHelper
import com.comcast.helio.drm.uuid

class FrameworkDrmFactory(
    private val config: DrmConfig,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> DrmHelper.buildFrameworkMediaDrm(config.keySystem.uuid, config)
        else -> DrmHelper.buildFrameworkMediaDrm(config.keySystem.uuid, config)
    }
}
