/*
 * Packs four different composable calls behind one Composer lambda type: tab text, two tooltip
 * popups and a toggle item. Each public constructor stores its arguments in the same four untyped
 * slots, plus a boolean and a kind code. invoke casts the slots back according to that code. The
 * casts happen only when invoke runs, so the slot contents a constructor chooses must match the
 * branch its kind selects.
 */
package evviTix

import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.TooltipPopup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.ToggleItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.PopupPositionProvider
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.screenui.ui.topTabs.TabText
import kotlinx.coroutines.CoroutineScope

/**
 * The slots are untyped, and kind alone decides how primary, secondary, tertiary and callback are
 * read back. enabled carries whichever boolean the chosen call needs.
 */
class TabComposableLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val changed: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val callback: Any?,
) : Function2<Composer, Int, Unit> {
    // kind 1 expects a foundation tooltip state, kind 2 a material3 one
    constructor(
        tooltipPositionProvider: PopupPositionProvider,
        tooltipState: Any?,
        scope: CoroutineScope,
        enabled: Boolean,
        content: Function2<Composer, Int, Unit>,
        changed: Int,
        kind: Int,
    ) : this(kind, enabled, changed, tooltipPositionProvider, tooltipState, scope, content)

    /**
     * Always kind 0. fallbackTheme goes into tertiary and activeTabState into callback, which is
     * why TabText reads them from swapped slots.
     */
    constructor(
        item: TopNavItem,
        theme: TopNavTheme?,
        isActive: Boolean,
        activeTabState: MutableState<Dp>,
        fallbackTheme: TopNavTheme,
        changed: Int,
    ) : this(0, isActive, changed, item, theme, fallbackTheme, activeTabState)

    /**
     * Always kind 3. selected is stored as enabled and becomes the first ToggleItem argument.
     */
    constructor(
        selected: Boolean,
        shape: Shape,
        onClick: Function0<Unit>,
        colors: TimePickerColors,
        content: Function3<*, *, *, *>,
        changed: Int,
    ) : this(3, selected, changed, shape, onClick, colors, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Every branch passes the captured change flags, with bit 0 set, through
        // updateChangedFlags.
        when (kind) {
            0 -> TabText(
                primary as TopNavItem,
                secondary as TopNavTheme?,
                enabled,
                callback as MutableState<Dp>,
                tertiary as TopNavTheme,
                composer,
                updateChangedFlags(changed or 1),
            )

            // Kind 1 reads secondary as the foundation BasicTooltipState and tertiary as the
            // coroutine scope.
            1 -> TooltipPopup(
                primary as PopupPositionProvider,
                secondary as BasicTooltipState,
                tertiary as CoroutineScope,
                enabled,
                callback as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(changed or 1),
            )

            // Uses the same slot layout as kind 1, but reads the state slot as the material3
            // tooltip state.
            2 -> androidx.compose.material3.TooltipPopup(
                primary as PopupPositionProvider,
                secondary as androidx.compose.material3.BasicTooltipState,
                tertiary as CoroutineScope,
                enabled,
                callback as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(changed or 1),
            )

            else -> ToggleItem(
                enabled,
                primary as Shape,
                secondary as Function0<Unit>,
                tertiary as TimePickerColors,
                callback as Function3<MutableInteractionSource, Composer, Int, Unit>,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
