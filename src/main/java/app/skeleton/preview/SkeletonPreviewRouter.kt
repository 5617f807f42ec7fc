/*
 * Restarts one of nine composables chosen by `variant`, each called with the stored skeleton, the
 * composer and one changed mask. The mask is computed once, before the branch, from the stored
 * `changedFlags`, so every branch gets the same value. Variants 0 to 7 map one-to-one, and
 * anything else goes to SkeletalCarouselPreview.
 */
package app.skeleton.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.screenui.ui.carouselList.ShowSkeletalCarousel
import com.sky.sport.screenui.ui.carouselList.SkeletalCarouselPreview
import com.sky.sport.screenui.ui.skeleton.TileSkeletalBodyComponent
import com.sky.sport.screenui.ui.skeleton.TileSkeletalBodyComponentPreview
import com.sky.sport.screenui.ui.skeleton.TileSkeletalImageHolderComponentPreview
import com.sky.sport.screenui.ui.skeleton.TileSkeletalTextComponent
import com.sky.sport.screenui.ui.skeleton.TileSkeletalTextComponentPreview
import com.sky.sport.screenui.ui.skeleton.TileSkeletonComponent
import com.sky.sport.screenui.ui.skeleton.TileSkeletonComponentPreview

// Recompose-scope update lambda; `variant` selects which skeleton composable is re-invoked.
class SkeletonPreviewRouter(
    val skeleton: ContentCarouselSkeleton,
    val changedFlags: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * `updatedFlags` is ignored; only the captured `changedFlags` feeds the mask.
     */
    override fun invoke(
        composer: Composer,
        updatedFlags: Int,
    ) {
        // Force the "changed" bit so the composable re-executes
        val resolvedChangedFlags = updateChangedFlags(changedFlags or 0x1)
        // For example, changedFlags=0 with variant 2 calls TileSkeletalImageHolderComponentPreview
        // with updateChangedFlags(1); no branch here calls TileSkeletalImageHolderComponent
        // directly.
        when (variant) {
            0 -> TileSkeletalBodyComponent(skeleton, composer, resolvedChangedFlags)
            1 -> TileSkeletalBodyComponentPreview(skeleton, composer, resolvedChangedFlags)
            2 -> TileSkeletalImageHolderComponentPreview(skeleton, composer, resolvedChangedFlags)
            3 -> TileSkeletalTextComponent(skeleton, composer, resolvedChangedFlags)
            4 -> TileSkeletalTextComponentPreview(skeleton, composer, resolvedChangedFlags)
            5 -> TileSkeletonComponent(skeleton, composer, resolvedChangedFlags)
            6 -> TileSkeletonComponentPreview(skeleton, composer, resolvedChangedFlags)
            // Variant 7 calls the carousel itself, while 8 and above, or any negative value, call
            // its preview wrapper.
            7 -> ShowSkeletalCarousel(skeleton, composer, resolvedChangedFlags)
            else -> SkeletalCarouselPreview(skeleton, composer, resolvedChangedFlags)
        }
    }
}
