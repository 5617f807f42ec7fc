/*
 * Composable function object that renders a button component for one modal action, using the click
 * handler and modifier captured when it was constructed.
 */
package app.sport.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.ui.button.ButtonComponent

class ButtonComponentLambda(
    private val action: ModalContent.Action,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ButtonComponent(action, onClick, modifier)
    }
}
