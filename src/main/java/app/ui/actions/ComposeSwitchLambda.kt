package app.ui.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.screenui.ui.chip.ChipComponent
import com.sky.sport.screenui.ui.modal.CreateLoginModalBottomSheet
import kotlin.jvm.internal.Lambda

/**
 * Recompose lambda shared by two composables: index 0 re-runs CreateLoginModalBottomSheet,
 * any other index re-runs ChipComponent with the captured arguments.
 */
class ComposeSwitchLambda(
    val first: Any?,
    val `$modalBottomSheetState`: Any?,
    val `$view`: Any?,
    val `$tracker`: Any?,
    val `$modalViewModel`: Any?,
    val `$text`: Int,
    val `$subText1`: Int,
    val `$index`: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The casts to function types below cannot be checked at runtime because of erasure, so a
     * lambda of the wrong shape fails only when the composable calls it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // `$index` alone picks the composable: 0 selects the login sheet, and every other value,
        // negative ones included, falls through to the chip.
        when (this.`$index`) {
            0 -> {
                // p1 must be a Composer and p2 a Number, or the cast throws ClassCastException.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // `or 1` sets bit 0 of `$text` before updateChangedFlags rewrites the flags; for
                // example 6 becomes 7, and 7 stays 7.
                val changedFlags = updateChangedFlags(`$text` or 1)
                // The captured fields have no fixed type: their meaning depends on `$index`, so
                // `$tracker` is a view model here but a click callback in the other branch.
                val tracker = `$tracker` as AnalyticsTrackerViewModel
                val modalViewModel = `$modalViewModel` as LoginModalViewModel
                CreateLoginModalBottomSheet(
                    first as () -> Unit,
                    `$modalBottomSheetState` as () -> Unit,
                    `$view` as (Composer, Int) -> Unit,
                    tracker,
                    modalViewModel,
                    composer,
                    changedFlags,
                    `$subText1`
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changedFlags = updateChangedFlags(`$text` or 1)
                // The fields shift roles in this branch: `$tracker` holds the click callback and
                // `$modalViewModel` holds the tracker.
                val onClick = `$tracker` as (String) -> Unit
                val tracker = `$modalViewModel` as AnalyticsTrackerContract
                ChipComponent(
                    first as ChipNavItem,
                    `$modalBottomSheetState` as String,
                    `$view` as String,
                    onClick,
                    tracker,
                    composer,
                    changedFlags,
                    `$subText1`
                )
                // Both branches return Unit to satisfy the Any? result of Function2.
                return Unit
            }
        }
    }
}
