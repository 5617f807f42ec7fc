/*
 * Composable function object that picks one of five preview composables by a variant number and
 * hands each the same modal content.
 */
package app.sport.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.ui.button.PrimaryButtonComponentPreview
import com.sky.sport.commonui.ui.button.SecondaryButtonComponentPreview
import com.sky.sport.login.ui.LoginModalContentComponentPreview
import com.sky.sport.login.ui.ShowModalBody
import com.sky.sport.login.ui.ShowModalTitle

class PreviewDispatchLambda(
    private val content: ModalContent,
    private val variant: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Variants 0 to 3 select fixed previews; any other value, including negative numbers,
        // falls through to the title preview.
        when (variant) {
            0 -> PrimaryButtonComponentPreview(content)
            1 -> SecondaryButtonComponentPreview(content)
            2 -> LoginModalContentComponentPreview(content)
            3 -> ShowModalBody(content)
            else -> ShowModalTitle(content)
        }
    }
}
