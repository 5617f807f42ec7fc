package com.sky.core.player.sdk.playerEngine.drm

import android.media.MediaDrm
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * [DrmProvider] over the platform [MediaDrm] the DI container binds for the configured DRM scheme.
 * The device id is the DRM system's unique device id in lower-case hex.
 */
class MediaDrmProviderImpl(override val di: DI) : DrmProvider, DIAware {
    val mediaDrm: MediaDrm by instance()

    override fun isInitialized(): Boolean = runCatching { mediaDrm }.isSuccess

    override fun getUniqueDeviceId(): String =
        mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).joinToString("") { "%02x".format(it) }
}
