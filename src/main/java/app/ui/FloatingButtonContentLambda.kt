/*
 * Shows the floating button inside an animated visibility scope, picking the stored offset for the
 * current orientation and routing taps and drags back out. Drags go through
 * FloatingButtonDragLambda, which first updates the view model's position for that orientation and
 * then passes the offset to state.
 */
package app.ui

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.createModifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import com.adobe.marketing.mobile.services.ui.floatingbutton.FloatingButtonSettings
import com.adobe.marketing.mobile.services.ui.floatingbutton.FloatingButtonViewModel
import com.adobe.marketing.mobile.services.ui.floatingbutton.views.FloatingButton

@Composable
fun AnimatedVisibilityScope.FloatingButtonContent(
    util: FloatingButtonSettings,
    result: FloatingButtonViewModel,
    onClick: () -> Unit,
    state: (Offset) -> Unit,
) {

    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    val graphic = result.currentGraphic
    // Only landscape uses the landscape offset; every other orientation value, including
    // undefined, falls back to the portrait offset.
    val offset = if (orientation == Configuration.ORIENTATION_LANDSCAPE) result.landscapeOffSet
        else result.portraitOffSet
    // Keyed on onClick, so the same handler instance is reused across recompositions until onClick
    // changes.
    val tapHandler = remember(onClick) { { onClick() } }
    FloatingButton(
        util,
        graphic,
        offset,
        tapHandler,
        FloatingButtonDragLambda(result, orientation, state),
    )

}

/**
 * Appends the scope's enter and exit animation modifier after whatever the receiver chain already
 * holds.
 */
@Composable
fun Modifier.enterExitModifier(
    scope: AnimatedVisibilityScope,
    enter: EnterTransition,
    exit: ExitTransition,
    label: String,
): Modifier = then(scope.transition.createModifier(enter, exit, label))
