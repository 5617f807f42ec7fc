/*
 * Re-invokes RailIconButton when variant is 0 and RailIconButtonContent for any other value,
 * passing the same component, modifier and click handler each time.
 */
package app.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.jalvelia.ui.rail.shortcutButton.RailIconButton
import com.sky.sport.jalvelia.ui.rail.shortcutButton.RailIconButtonContent
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for the rail icon button; [variant] 0 re-invokes the button, any other value its content.
 */
class RailIconButtonLambda(
    val component: Component,
    val modifier: Modifier,
    val onClick: (Component) -> Unit,
    val changed: Int,
    val changed1: Int,
    val variant: Int,
) : Lambda<Unit>(
        2,
    ),
    Function2<Any?, Any?, Unit> {
    /**
     * p1 must be a Composer and p2 is ignored.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // Both branches get changed with its lowest bit set and passed through updateChangedFlags,
        // while changed1 goes through unchanged.
        val changed = updateChangedFlags(this.changed or 1)

        when (variant) {
            0 ->
                RailIconButton(
                    component,
                    modifier,
                    onClick,
                    p1 as Composer,
                    changed,
                    changed1,
                )

            else ->
                RailIconButtonContent(
                    component,
                    modifier,
                    onClick,
                    p1 as Composer,
                    changed,
                    changed1,
                )
        }
    }
}
