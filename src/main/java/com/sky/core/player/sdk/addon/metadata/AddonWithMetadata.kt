/*
 * Base class for addons that hold an adapter typed on M (or a subtype) and a metadata value of
 * type M. It implements the ad listener and the advertising and prefetch configuration addon
 * interfaces, and both update callbacks do nothing unless a subclass overrides them.
 */
package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AdvertisingConfigAddon
import com.sky.core.player.addon.common.PrefetchConfigAddon
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.session.PrefetchStage

abstract class AddonWithMetadata<M : Any, A : AddonMetadataAdapter<out M>>(
    val adapter: A
) : Addon, AdListener, AdvertisingConfigAddon, PrefetchConfigAddon {

    /**
     * Has no initial value, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var metadata: M

    override fun updateAdvertisingConfiguration(
        strategy: AdvertisingStrategy,
        ssaiConfiguration: SSAIConfiguration?
    ) {
        // no-op
    }

    override fun updatePrefetchStage(prefetchStage: PrefetchStage) {
        // no-op
    }
}
