/*
 * Wraps an advert tile's inputs in a class that is itself a parameterless composable function. The
 * tile can then be held as a value and drawn later by calling it, and invoke passes each stored
 * field straight to AdvertTile.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.advertise.domain.AdvertStateManager
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.HeaderBiddingSlot
import com.sky.sport.screenui.ui.tile.AdvertTile
import kotlinx.collections.immutable.ImmutableList

class AdvertTileLambda(
    private val title: String,
    private val adType: Component.AdvertisementTile.AdvertisementType,
    private val adUnitId: String,
    private val slots: ImmutableList<HeaderBiddingSlot>,
    private val modifier: Modifier,
    private val sizeFlags: Int,
    private val helper: AdvertHelper,
    private val stateManager: AdvertStateManager
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The argument names differ from the fields: adType is passed as layout, adUnitId as
        // adUnit and sizeFlags as index.
        AdvertTile(
            title = title,
            layout = adType,
            adUnit = adUnitId,
            advertisingSlots = slots,
            modifier = modifier,
            index = sizeFlags,
            advertHelper = helper,
            advertStateManager = stateManager
        )
    }
}
