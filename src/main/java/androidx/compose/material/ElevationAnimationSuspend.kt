/*
 * Moves a button's elevation animatable to a new target elevation. It does nothing if that target
 * is already set. Otherwise it either snaps without animating, or works out which interaction
 * produced the current target and passes that, along with the new interaction, to
 * animateElevation.
 */
package androidx.compose.material

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

/** Moves [elevatable] to [targetElevation], animating from the interaction its current target belongs to. */
class ElevationAnimationSuspend(
    private val elevatable: Animatable<Dp, AnimationVector1D>,
    private val targetElevation: Dp,
    private val useInteraction: Boolean,
    private val elevations: ButtonElevation,
    private val interaction: Interaction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Comparing with targetValue rather than the current value means a repeated request for a
        // target already in flight does nothing.
        if (elevatable.targetValue != targetElevation) {
            if (!useInteraction) {
                // Snap straight to the target elevation without animating.
                elevatable.snapTo(targetElevation)
            } else {
                val elevation: Dp = elevatable.targetValue
                var lastInteraction: Interaction? = null
                // The current target is matched against the pressed, then hovered, then focused
                // elevation. If two of these share a value, the earlier one wins; if none match,
                // null is passed as the previous interaction.
                when {
                    elevation == elevations.pressedElevation -> {
                        lastInteraction = PressInteraction.Press(Offset.Zero)
                    }
                    elevation == elevations.hoveredElevation -> {
                        lastInteraction = HoverInteraction.Enter()
                    }
                    elevation == elevations.focusedElevation -> {
                        lastInteraction = FocusInteraction.Focus()
                    }
                }
                elevatable.animateElevation(targetElevation, lastInteraction, interaction)
            }
        }
    }
}
