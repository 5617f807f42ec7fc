/*
 * Wraps the static MediaDrm.isCryptoSchemeSupported as an invokable function object, so the
 * device's DRM scheme support by UUID can be injected.
 */
package com.sky.core.player.sdk.di

import android.media.MediaDrm
import java.util.UUID

/** Function reference to [MediaDrm.isCryptoSchemeSupported] */
internal class CryptoSchemeSupportedRef private constructor(): (UUID) -> Boolean {

    override operator fun invoke(uuid: UUID): Boolean = MediaDrm.isCryptoSchemeSupported(uuid)

    companion object {
        val instance = CryptoSchemeSupportedRef()
    }

}
