/*
 * Restartable body for two-slot layouts. Kinds 0 and 1 call NewLineButtonSnackbar and
 * OneRowSnackbar, 2 calls the material TabBaselineLayout, 3 calls SegmentedButtonContent, and any
 * other kind calls the material3 TabBaselineLayout. Both slot lambdas are passed in their stored
 * order, along with the captured flags with the lowest bit set.
 */
package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/** Re-invokes one of the two-slot snackbar, tab or segmented button layouts; [kind] selects which. */
class SnackbarTabContent(
    private val firstContent: Function2<Composer, Int, Unit>,
    private val secondContent: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
    private val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The changed argument of invoke is not used; only the captured flags reach the layouts.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Every kind outside 0 to 3 falls to the last branch, so an out-of-range kind renders the
        // material3 tab layout instead of failing.
        when (kind) {
            0 -> {
                androidx.compose.material.NewLineButtonSnackbar(
                    firstContent,
                    secondContent,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            1 -> {
                androidx.compose.material.OneRowSnackbar(
                    firstContent, secondContent, composer, updateChangedFlags(changedFlags or 1)
                )
            }
            2 -> {
                androidx.compose.material.TabBaselineLayout(
                    firstContent, secondContent, composer, updateChangedFlags(changedFlags or 1)
                )
            }
            3 -> {
                androidx.compose.material3.SegmentedButtonContent(
                    firstContent,
                    secondContent,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                androidx.compose.material3.TabBaselineLayout(
                    firstContent, secondContent, composer, updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
