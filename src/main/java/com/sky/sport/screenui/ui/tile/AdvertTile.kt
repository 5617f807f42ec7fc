/*
 * Shows an advert tile only after the shared advert state manager reports a loaded advert, then
 * hands the helper's advert state, slot configuration and both collaborators to the tile content.
 * The helper and manager default to Koin-injected instances, so the visibility flag and the
 * content read the same manager unless a caller passes its own. A preview builds a top banner tile
 * from sample advertising config inside a Koin preview scope.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.advertise.domain.AdvertStateManager
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.config.Advertising
import com.sky.sport.config.HeaderBiddingSlot
import com.sky.sport.screenui.ui.previewproviders.AdvertisingParameterProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject
import screenui.tile.compose.AdvertTileContent

@Composable
fun AdvertTile(
    title: String,
    layout: Component.AdvertisementTile.AdvertisementType,
    adUnit: String,
    advertisingSlots: ImmutableList<HeaderBiddingSlot>,
    modifier: Modifier = Modifier,
    index: Int = 0,
    advertHelper: AdvertHelper = koinInject(),
    advertStateManager: AdvertStateManager = koinInject()
) {
    // Read on every recomposition, before the visibility check, so it is fetched even while the
    // tile is hidden.
    val advertState = advertHelper.getAdvertState()
    // The tile is only shown once the advert has been loaded
    AnimatedVisibility(advertStateManager.advertLoadedState.collectAsState().value) {
        // The call's result is invoked with the AnimatedVisibilityScope receiver, so the content
        // renders inside the animation scope.
        AdvertTileContent(
            modifier,
            advertState,
            title,
            layout,
            advertisingSlots,
            adUnit,
            advertHelper,
            advertStateManager,
            index
        )(this)
    }
}

@Preview
@Composable
fun AdvertTileTopBannerPreview(
    @PreviewParameter(
        provider = AdvertisingParameterProvider::class
    ) advertising: Advertising
) {
    KoinPreviewProvider({ }, true) {
        // Missing app ID or slots fall back to empty values through orEmpty, so the preview still
        // renders.
        AdvertTile(
            title = "Top banner",
            layout = Component.AdvertisementTile.AdvertisementType.TopBanner,
            adUnit = advertising.headerBiddingAppID.orEmpty(),
            advertisingSlots = advertising.headerBiddingSlots.orEmpty().toImmutableList()
        )
    }
}
