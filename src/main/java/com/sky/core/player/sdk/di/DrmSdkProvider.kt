/*
 * Kodein binding creator that builds the DRM SDK around a DrmProvider resolved from the same
 * container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.core.DrmSDKImpl
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * DRM's SDK DI provider.
 */
object DrmSdkProvider : (NoArgBindingDI<*>) -> DrmSDKImpl {
    /**
     * Resolution throws if no DrmProvider is bound in the container.
     */
    override fun invoke(bindingDi: NoArgBindingDI<*>): DrmSDKImpl =
        DrmSDKImpl(bindingDi.instance<DrmProvider>())
}
