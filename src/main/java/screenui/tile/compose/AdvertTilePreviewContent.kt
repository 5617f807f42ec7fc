/*
 * Lays out two advert tiles in a column, a top banner then an MPU banner, using sample title,
 * layout and ad unit values from the preview parameter provider. Both tiles share one AdvertHelper
 * with offline ads enabled and the same header-bidding slots.
 */
package screenui.tile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.config.Advertising
import com.sky.sport.screenui.ui.previewproviders.AdvertisementTileParameterProvider
import com.sky.sport.screenui.ui.tile.AdvertTile
import kotlinx.collections.immutable.toImmutableList

@Composable
fun AdvertTilePreviewContent(advertising: Advertising) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When headerBiddingSlots is null, the column is left empty and no helper or tile is
        // created.
        advertising.headerBiddingSlots?.let { headerBiddingSlots ->
            val advertHelper = AdvertHelper().apply { enableAdsOffline() }
            // Each tile converts the slot list to an immutable list on its own.
            AdvertTile(
                title = AdvertisementTileParameterProvider.topBannerAd.title,
                layout = AdvertisementTileParameterProvider.topBannerAd.layout,
                adUnit = AdvertisementTileParameterProvider.topBannerAd.adUnit,
                advertisingSlots = headerBiddingSlots.toImmutableList(),
                modifier = Modifier,
                advertHelper = advertHelper,
            )
            // Given only a bare Modifier with no size, this Spacer takes no space between the two
            // tiles.
            Spacer(modifier = Modifier)
            AdvertTile(
                title = AdvertisementTileParameterProvider.mpuBannerAd.title,
                layout = AdvertisementTileParameterProvider.mpuBannerAd.layout,
                adUnit = AdvertisementTileParameterProvider.mpuBannerAd.adUnit,
                advertisingSlots = headerBiddingSlots.toImmutableList(),
                modifier = Modifier,
                advertHelper = advertHelper,
            )
        }
    }
}
