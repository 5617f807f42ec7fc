/*
 * Supplies a named Kodein DI module whose bindings are registered by constructing DrmModuleBinder
 * with the module builder, and shares DRM scheme UUIDs and string constants through the companion
 * object.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import java.util.UUID
import org.kodein.di.DI

class DrmModule : Module {

    override fun module() = DI.Module(
        name = "DrmModule-helioplayer"
    ) { DrmModuleBinder(this) }

    companion object {

        // DRM scheme identifiers
        val WIDEVINE_UUID = UUID(-1301668207276963122, -6645017420763422227)
        val PLAYREADY_UUID = UUID(-7348484286925749626, -6083546864340672619)

        const val MEDIA_DRM_UUID = "mediadrm-uuid"
        const val BASE64_ENCODER = "base64_encoder"
        const val CRYPTOSCHEME_SUPPORT_CHECKER = "cryptoscheme-checker"
    }
}
