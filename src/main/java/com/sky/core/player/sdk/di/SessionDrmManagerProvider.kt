/*
 * Builds a new SessionDrmManager each time the creator runs, giving it the container's DrmProvider
 * as its prediction DRM provider.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.sessionController.SessionDrmManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SessionDrmManagerProvider {
    val instance: NoArgBindingDI<*>.() -> SessionDrmManager = {
        SessionDrmManager(
            predictionDrmProvider = instance<DrmProvider>(),
        )
    }
}
