package com.sky.core.video.adapter.domain

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's DRM system for tests (Robolectric has none): a device whose DRM scheme is [supported] or not, with a
 * fixed unique device id.
 */
@Implements(MediaDrm::class)
class DrmDeviceShadow {

    @Implementation
    protected fun __constructor__(uuid: UUID) {
        if (!supported) throw UnsupportedSchemeException("scheme not supported: $uuid")
    }

    @Implementation
    protected fun getPropertyByteArray(propertyName: String): ByteArray =
        if (propertyName == MediaDrm.PROPERTY_DEVICE_UNIQUE_ID) DEVICE_UNIQUE_ID else ByteArray(0)

    companion object {
        @JvmStatic
        var supported = true

        val DEVICE_UNIQUE_ID = byteArrayOf(0x0a, 0x1b, 0x2c, 0x3d)
    }
}
