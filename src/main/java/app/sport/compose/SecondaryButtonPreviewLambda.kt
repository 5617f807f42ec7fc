/*
 * Composable preview that renders a button for the content's last action with a do-nothing click
 * handler.
 */
package app.sport.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.ui.button.ButtonComponent

class SecondaryButtonPreviewLambda(private val content: ModalContent) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // last() throws if the action list is empty, so the content needs at least one action; a
        // null last element renders nothing.
        val action = content.actions.last()
        if (action != null) {
            ButtonComponent(
                action,
                EmptyClickLambda.secondary,
                Modifier,
            )
        }
    }
}
