/*
 * Binding creator with no argument that wraps the container's DrmProvider in a new
 * MediaDrmCapabilities each time it runs.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.util.MediaDrmCapabilities
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object MediaDrmCapabilitiesProvider {
    val instance: NoArgBindingDI<*>.() -> MediaDrmCapabilities = {
        MediaDrmCapabilities(
            drmProvider = instance<DrmProvider>(),
        )
    }
}
