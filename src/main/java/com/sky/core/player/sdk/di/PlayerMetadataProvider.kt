/*
 * Kodein provider creator that reports fixed vendor player name and version strings as
 * PlayerMetadata, building a new object on each call.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import org.kodein.di.bindings.NoArgBindingDI

@Suppress("ClassName")
internal object PlayerMetadataProvider : (NoArgBindingDI<Any>) -> PlayerMetadata {

    override fun invoke(binding: NoArgBindingDI<Any>): PlayerMetadata =
        PlayerMetadata(
            vendorPlayerName = "Helio/ExoPlayer",
            vendorPlayerVersion = "1.1.0"
        )
}
