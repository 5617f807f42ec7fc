/*
 * Composable preview that renders a button for the content's first action with a do-nothing click
 * handler.
 */
package app.sport.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.ui.button.ButtonComponent

class PrimaryButtonPreviewLambda(private val content: ModalContent) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // first() throws if the action list is empty, so the content needs at least one action; a
        // null first element renders nothing.
        val action = content.actions.first()
        if (action != null) {
            ButtonComponent(
                action,
                EmptyClickLambda.primary,
                Modifier,
            )
        }
    }
}
