/*
 * Re-runs one of two composables from its captured state: kind 0 calls NumberRow and every other
 * kind calls NotificationsCategories. Both receive the same captured items, onSelect and composer,
 * plus flags derived from the captured changed value.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.NumberRow
import com.sky.sport.notificationsui.ui.NotificationsCategories
import kotlin.jvm.internal.Lambda

/**
 * Restarts a composable with its captured arguments.
 * kind 0: NumberRow(items, onSelect)
 * any other kind: NotificationsCategories(items, onSelect)
 */
@Suppress("UNCHECKED_CAST")
class ComposeCategoryLambda(
    @JvmField val changed: Int,
    @JvmField val kind: Int,
    @JvmField val items: List<*>,
    @JvmField val onSelect: Function1<*, *>
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                // The captured flags get their lowest bit set before updateChangedFlags adjusts
                // them. The changedFlags argument passed to invoke is never read.
                val updatedFlags = updateChangedFlags(changed or 1)
                NumberRow(items as List<Nothing>, onSelect as (Any?) -> Unit, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = updateChangedFlags(changed or 1)
                NotificationsCategories(items as List<Nothing>, onSelect as (Any?) -> Unit, composer, updatedFlags)
            }
        }
    }
}
