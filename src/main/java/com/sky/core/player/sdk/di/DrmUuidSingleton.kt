/*
 * Maps the DRM type bound under the "DRM" tag to the matching DrmModule UUID constant.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.DRM
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.direct
import org.kodein.di.instance
import java.util.UUID

/**
 * Each invocation looks the DRM type up again, and any new DRM value needs its own branch.
 */
object DrmUuidSingleton : (NoArgBindingDI<*>) -> UUID {
    @Suppress("PreferSuspendOverLambda")
    override fun invoke(base: NoArgBindingDI<*>): UUID = when (base.di.direct.instance<DRM>("DRM")) {
        DRM.WideVine -> DrmModule.WIDEVINE_UUID
        DRM.PlayReady -> DrmModule.PLAYREADY_UUID
    }
}
