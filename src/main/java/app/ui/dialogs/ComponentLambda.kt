/*
 * Composable that stores a label, a visibility flag and a modifier, and on invocation renders a
 * country flag, a video duration or a video timestamp, chosen by variant.
 */
package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sky.sport.eventsui.ui.DrawCountryFlag
import com.sky.sport.screenui.ui.tile.TileVideoContentTimestampComponent
import com.sky.sport.screenui.ui.tile.TileVideoDuration

class ComponentLambda(
    val label: String,
    val visible: Boolean,
    val modifier: Modifier,
    val changedFlags: Int,
    val extraFlags: Int,
    val variant: Int
) : @Composable () -> Unit {

    /**
     * The secondary constructor takes modifier before visible and always selects variant 0, the
     * country-flag branch.
     */
    constructor(label: String, modifier: Modifier, visible: Boolean, changedFlags: Int, extraFlags: Int) :
        this(label, visible, modifier, changedFlags, extraFlags, 0)

    @Composable
    override fun invoke() {
        when (variant) {
            // DrawCountryFlag takes the modifier second, while the two other branches take visible
            // second.
            0 -> DrawCountryFlag(label, modifier, visible)
            1 -> TileVideoDuration(label, visible, modifier)
            else -> TileVideoContentTimestampComponent(label, visible, modifier)
        }
    }
}
