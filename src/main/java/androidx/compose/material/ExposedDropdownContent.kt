/*
 * Restartable composable body that calls the material ExposedDropdownMenuBox when kind is 0, and
 * the material3 one for any other kind, passing along the captured arguments and flags.
 */
package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Re-invokes the material (kind 0) or material3 ExposedDropdownMenuBox with the captured arguments. */
class ExposedDropdownContent(
    private val expanded: Boolean,
    private val onExpandedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val content: Function3<*, Composer, Int, Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The changed argument is ignored. The flags passed on are the captured ones with the lowest
     * bit set, run through updateChangedFlags, and the default mask goes through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0, not only 1, selects the material3 version.
        when (kind) {
            0 -> {
                androidx.compose.material.ExposedDropdownMenuBox(
                    expanded, onExpandedChange,
                    modifier,
                    content,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags
                )
            }
            else -> {
                androidx.compose.material3.ExposedDropdownMenuBox(
                    expanded, onExpandedChange,
                    modifier,
                    content,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    defaultFlags
                )
            }
        }
    }
}
