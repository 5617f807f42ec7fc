/*
 * Renders an advert tile inside an animated-visibility scope: a centred title and then, in light
 * mode only, a Google Mobile Ads banner. The constructor captures every input. invoke sets the
 * background and a single accessibility description on the outer column. It picks the ad size and
 * minimum height from the advertisement type and the screen width. It then maps the header-bidding
 * slots into advertising slots for the banner.
 */
package screenui.tile.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdSize
import com.sky.sport.advertise.data.AdvertisingSlot
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.advertise.domain.AdvertStateManager
import com.sky.sport.advertise.impl.GoogleMobileAds
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.HeaderBiddingSlot
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.collections.immutable.ImmutableList

class AdvertTileContent(
    private val modifier: Modifier,
    private val dark: Boolean,
    private val title: String,
    private val adType: Component.AdvertisementTile.AdvertisementType,
    private val slots: ImmutableList<HeaderBiddingSlot>,
    private val adUnitId: String,
    private val helper: AdvertHelper,
    private val stateManager: AdvertStateManager,
    private val sizeFlags: Int,
    ) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val localModifier = modifier
            .background(
                if (dark) {
                    Color.DarkGray
                } else {
                    Color.Transparent
                }
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics removes the semantics of the title and the banner below it,
                // so screen readers hear only this one description; a title of "Scores" reads as
                // "Scores. Tile contains Ad."
                contentDescription = "$title. Tile contains Ad."
            }

        androidx.compose.foundation.layout.Column(
            modifier = localModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title colour follows dark mode: white on the dark grey background, otherwise the
            // core primary colour on a transparent one.
            val titleStyle = SkyTheme.typography.body2.copy(
                color = if (dark) {
                    SkyTheme.skyColors.white
                } else {
                    SkyTheme.skyColors.corePrimary
                },
            )
            Text(
                text = title,
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = titleStyle
            )
            // In dark mode only the title is composed; no banner view is created.
            if (!dark) {
                // This when is used as a value, so it must cover both advertisement types; a new
                // type will not compile until it gets a size here and a height below.
                val size = when (adType) {
                    Component.AdvertisementTile.AdvertisementType.TopBanner -> listOf(AdSize.BANNER)
                    Component.AdvertisementTile.AdvertisementType.MPU -> listOf(AdSize.MEDIUM_RECTANGLE)
                }

                // On expanded screens both types reserve at least 100 dp and the banner is
                // adaptive. Otherwise a top banner reserves 80 dp and an MPU 275 dp.
                val advertModifier = if (SkyDeviceInformation.isExpandedScreen) {
                    Modifier.defaultMinSize(minHeight = 100.dp)
                } else {
                    when (adType) {
                        Component.AdvertisementTile.AdvertisementType.TopBanner -> Modifier.defaultMinSize(
                            minHeight = 80.dp
                        )

                        Component.AdvertisementTile.AdvertisementType.MPU -> Modifier.defaultMinSize(
                            minHeight = 275.dp
                        )
                    }
                }
                // Each header-bidding slot becomes an AdvertisingSlot with the same UUID, width
                // and height, in the same order; an empty list gives no slots.
                val advertisingSlot = slots.map { AdvertisingSlot(it.slotUUID, it.width, it.height) }

                // A new GoogleMobileAds instance is built from these slots on every composition
                // and serves as the receiver for the banner call.
                with(GoogleMobileAds(advertisingSlot)) {
                    // sizeFlags is passed on unchanged as the banner's list index position.
                    BannerAdView(
                        bannerAddID = adUnitId,
                        adaptive = SkyDeviceInformation.isExpandedScreen,
                        advertHelper = helper,
                        advertStateManager = stateManager,
                        modifier = advertModifier,
                        sizes = size,
                        listIndexPosition = sizeFlags
                    )
                }
            }
        }
    }
}
