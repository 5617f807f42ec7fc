/*
 * Supplies Compose preview tooling with one sample list of two advertisement tiles, a top banner
 * followed by an MPU, built from the companion's shared instances.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component

class AdvertisementTileParameterProvider :
    PreviewParameterProvider<List<Component.AdvertisementTile>> {
    override val values: Sequence<List<Component.AdvertisementTile>>
        get() = listOf(
            listOf(
                topBannerAd,
                mpuBannerAd,
            ),
        ).asSequence()

    companion object {
        // Kept in the companion so other previews can reuse the same tile instances without
        // creating the provider.
        val mpuBannerAd = Component.AdvertisementTile(
            Component.AdvertisementTile.AdvertisementType.MPU,
            "ca-app-pub-0000000000000000/0000000002",
            "MPU Advertisement",
        )
        val topBannerAd = Component.AdvertisementTile(
            Component.AdvertisementTile.AdvertisementType.TopBanner,
            "ca-app-pub-0000000000000000/0000000001",
            "TopBanner Advertisement",
        )
    }
}
