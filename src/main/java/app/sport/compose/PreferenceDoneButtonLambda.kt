/*
 * Composable that renders a preference button labelled Done with a do-nothing click handler and
 * true as its third argument, exposed through one shared instance.
 */
package app.sport.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.commonui.ui.button.PreferenceButtonComponent

class PreferenceDoneButtonLambda private constructor() : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PreferenceButtonComponent(
            "Done",
            EmptyClickLambda.tertiary,
            true,
            Modifier,
        )
    }

    companion object {
        val instance = PreferenceDoneButtonLambda()
    }
}
