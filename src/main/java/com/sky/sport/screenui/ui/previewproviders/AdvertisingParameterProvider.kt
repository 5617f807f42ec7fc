/*
 * Feeds Compose previews a single Advertising configuration that holds one app id and two
 * header-bidding slots, with the banner slot listed before the top slot.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.config.Advertising
import com.sky.sport.config.HeaderBiddingSlot

class AdvertisingParameterProvider : PreviewParameterProvider<Advertising> {
    /**
     * values is a getter, so each read builds a new Advertising and list, while the slot objects
     * inside are shared.
     */
    override val values: Sequence<Advertising>
        get() = listOf(
            Advertising(
                HEADER_BIDDING_APP_ID, listOf(
                    headerBiddingSlotBannerAd, headerBiddingSlotTopAd
                )
            )
        ).asSequence()

    companion object {
        private const val HEADER_BIDDING_APP_ID = "HEADER_BIDDING_APP_ID_PLACEHOLDER"
        private val headerBiddingSlotBannerAd = HeaderBiddingSlot("BANNER_SLOT_ID_PLACEHOLDER", 320, 50)
        private val headerBiddingSlotTopAd = HeaderBiddingSlot("TOP_SLOT_ID_PLACEHOLDER", 300, 250)
    }
}
