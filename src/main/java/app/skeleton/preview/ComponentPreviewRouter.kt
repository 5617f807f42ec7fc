/*
 * Routes a recompose-scope restart to one of thirteen composables, chosen by the integer
 * `variant`, and passes the stored `target` and `argument` back in, cast to the types that
 * composable expects. The primary constructor takes every field; the three secondary ones set
 * `variant` themselves (1 for ItemOnClick, 9 for the two-Modifier case) or take it from the caller
 * for item providers. `invoke` builds its flag masks from the stored `flags` and `changedFlags`,
 * not from its own `updatedFlags`. `variant` must match the runtime types of `target` and
 * `argument`, because a mismatched branch throws ClassCastException.
 */
package app.skeleton.preview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.foundation.lazy.h_2
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.staggeredgrid.g_2
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.coreui.ui.topAppBar.HandleTopAppBarTitleState
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.jalvelia.ui.search.ItemOnClick
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.screenui.ui.PrivacyOptionsComponent
import com.sky.sport.screenui.ui.SwitchEnvironmentComponent
import com.sky.sport.screenui.ui.WebScreenComponent
import com.sky.sport.screenui.ui.carouselList.ImmutableLetItemWrapper
import com.sky.sport.screenui.ui.liveEvent.LiveEventTileComponent
import com.sky.sport.screenui.ui.skeleton.TileSkeletalImageHolderComponent
import com.sky.sport.screenui.viewModel.WebScreenViewModel
import org.koin.compose.KoinContext
import org.koin.core.Koin

// Recompose-scope update lambda shared by several composables. For the item providers and
// ItemOnClick, `flags` is the item index and `changedFlags` the changed mask; for the others,
// `flags` is the changed mask and `changedFlags` the default-arguments mask.
class ComponentPreviewRouter(
    val flags: Int,
    val changedFlags: Int,
    val variant: Int,
    val target: Any,
    val argument: Any,
) : Function2<Composer, Int, Unit> {
    /**
     * Sets variant 1, so `invoke` takes the ItemOnClick branch, where `flags` is passed as a plain
     * leading argument and `changedFlags` is the mask that gets bit 0x1.
     */
    constructor(
        flags: Int,
        target: SearchListItem,
        argument: Function1<Int, Unit>,
        changedFlags: Int,
    ) : this(flags = flags, changedFlags = changedFlags, variant = 1, target = target, argument = argument)

    /**
     * The caller must pass the variant (3 to 6) whose cast matches the provider's runtime type,
     * since every other branch casts `target` to an unrelated type.
     */
    constructor(
        provider: LazyLayoutItemProvider,
        flags: Int,
        argument: Any,
        changedFlags: Int,
        variant: Int,
    ) : this(flags = flags, changedFlags = changedFlags, variant = variant, target = provider, argument = argument)

    /**
     * The two modifiers are swapped on storage (`modifier` into `argument`, `modifier1` into
     * `target`), and branch 9 passes `argument` first, so SwitchEnvironmentComponent receives them
     * in the order given here.
     */
    constructor(
        modifier: Modifier,
        modifier1: Modifier,
        flags: Int,
        changedFlags: Int,
    ) : this(flags = flags, changedFlags = changedFlags, variant = 9, target = modifier1, argument = modifier)

    /**
     * `updatedFlags` is never read; each branch rebuilds its masks from the fields captured at
     * construction.
     */
    override fun invoke(
        composer: Composer,
        updatedFlags: Int,
    ) {
        // Any variant above 11, or any negative one, falls through to HandleTopAppBarTitleState in
        // the else branch.
        when (variant) {
            // Two-mask shape, also used by variants 2, 7, 8, 10, 11 and else: `flags` gets bit 0x1
            // and goes through updateChangedFlags, while `changedFlags` is passed unchanged as the
            // last argument.
            0 -> TileSkeletalImageHolderComponent(
                target as ContentCarouselSkeleton,
                argument as Modifier,
                composer,
                updateChangedFlags(flags or 0x1),
                changedFlags,
            )
            // Here the roles flip: for flags=4 and changedFlags=6, the call is ItemOnClick(4,
            // item, callback, composer, updateChangedFlags(7)).
            1 -> ItemOnClick(
                flags,
                target as SearchListItem,
                argument as Function1<@ParameterName(name = "it") Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // `argument` must be a (Composer, Int) -> Unit content lambda, or the cast fails.
            2 -> KoinContext(
                target as Koin,
                argument as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(flags or 0x1),
                changedFlags,
            )
            // Variants 3 to 6 share this shape: `flags` is the first argument, `argument` is
            // passed uncast, and `changedFlags` gets bit 0x1.
            3 -> (target as h_2).Item(
                flags,
                argument,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            4 -> (target as k_2).Item(
                flags,
                argument,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // The same provider shape, cast to g_2.
            5 -> (target as g_2).Item(
                flags,
                argument,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // The one provider branch with a named type, reached only when the caller passes
            // variant 6.
            6 -> (target as PagerLazyLayoutItemProvider).Item(
                flags,
                argument,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // Only the Map type itself is checked at runtime, since its generic arguments are
            // erased, so a wrong key or value type fails later, when an entry is used.
            7 -> RenderVectorGroup(
                target as VectorGroup,
                argument as Map<String, VectorConfig>,
                composer,
                updateChangedFlags(flags or 0x1),
                changedFlags,
            )
            // `target` must be a PaddingValues and `argument` a CmpManager.
            8 -> PrivacyOptionsComponent(
                target as PaddingValues,
                argument as CmpManager,
                composer,
                updateChangedFlags(flags or 0x1),
                changedFlags,
            )
            9 -> SwitchEnvironmentComponent(
                argument as Modifier,
                target as Modifier,
                composer,
                updateChangedFlags(flags or 0x1),
                changedFlags,
            )
            // `target` is the view model here; the Modifier travels in `argument`.
            10 -> WebScreenComponent(
                target as WebScreenViewModel,
                argument as Modifier,
                composer,
                updateChangedFlags(flags or 0x1),
                changedFlags,
            )
            // `target` must be an ImmutableLetItemWrapper, with the Modifier in `argument`.
            11 -> LiveEventTileComponent(
                target as ImmutableLetItemWrapper,
                argument as Modifier,
                composer,
                updateChangedFlags(flags or 0x1),
                changedFlags,
            )
            else -> HandleTopAppBarTitleState(
                target as NavigationHeader,
                argument as TopAppBarScrollBehavior,
                composer,
                updateChangedFlags(flags or 0x1),
                changedFlags,
            )
        }
    }
}
