/*
 * Builds a platform MediaDrm for the scheme UUID it is given, rethrowing an unsupported scheme as
 * a DrmError.
 */
package com.sky.core.player.sdk.di

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import com.sky.core.player.sdk.exception.DrmError
import java.util.UUID
import org.kodein.di.bindings.BindingDI

internal class MediaDrmFactory : (BindingDI<*>, UUID) -> MediaDrm {
    companion object {
        /**
         * One shared creator instance that is handed to a Kodein factory binding.
         */
        val FACTORY = MediaDrmFactory()
    }
    /**
     * The DI context is ignored, and only the UUID picks the scheme.
     */
    override operator fun invoke(di: BindingDI<*>, uuid: UUID): MediaDrm {
        return try {
            MediaDrm(uuid)
        } catch (e: UnsupportedSchemeException) {
            throw DrmError("DrmNotSupported")
        }
    }
}
