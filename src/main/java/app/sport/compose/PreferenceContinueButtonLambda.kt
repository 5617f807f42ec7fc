/*
 * Composable that renders a preference button labelled Continue with a do-nothing click handler
 * and false as its third argument, exposed through one shared instance.
 */
package app.sport.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.commonui.ui.button.PreferenceButtonComponent

class PreferenceContinueButtonLambda private constructor() : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passes false where the Done button passes true.
        PreferenceButtonComponent(
            "Continue",
            EmptyClickLambda.quaternary,
            false,
            Modifier,
        )
    }

    companion object {
        val instance = PreferenceContinueButtonLambda()
    }
}
