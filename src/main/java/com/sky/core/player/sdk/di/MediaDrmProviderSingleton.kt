/*
 * Builds a MediaDrmProviderImpl from the container once the DRM type tagged "DRM" resolves.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.DRM
import com.sky.core.player.sdk.playerEngine.drm.MediaDrmProviderImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.direct
import org.kodein.di.instance

object MediaDrmProviderSingleton : (NoArgBindingDI<*>) -> MediaDrmProviderImpl {
    @Suppress("PreferSuspendOverLambda")
    override fun invoke(base: NoArgBindingDI<*>): MediaDrmProviderImpl = when (base.di.direct.instance<DRM>("DRM")) {
        // Both types yield the same implementation, but the lookup still fails if no "DRM" binding
        // exists, and new types need a branch.
        DRM.WideVine, DRM.PlayReady -> MediaDrmProviderImpl(base.di)
    }
}
