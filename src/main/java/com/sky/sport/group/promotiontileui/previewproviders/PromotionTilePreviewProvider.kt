package com.sky.sport.group.promotiontileui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images

/**
 * Supplies one sample promotion tile for Compose previews. Widescreen and portrait point to the
 * same image (16:9 and 4:3 here), so a preview cannot show any difference between the two layouts.
 */
class PromotionTilePreviewProvider : PreviewParameterProvider<Component.PromotionTile> {
    override val values: Sequence<Component.PromotionTile>
        get() = sequenceOf(
            Component.PromotionTile(
                link = Component.Link.Webview("https://www.broadcaster.example/tv/sports?dcmp=ssf.com_gss_shop_app_promo"),
                contentDescription = "Double tap to activate",
                images = Images(
                    sixteenByNine = "https://images.broadcaster.example/17/08/384x216/boxing-preview_3737561.jpg?20170803084905",
                    fourByThree = "https://images.broadcaster.example/17/08/384x216/boxing-preview_3737561.jpg?20170803084905",
                ),
                title = "Get Arena Pass for £22",
            )
        )
}
