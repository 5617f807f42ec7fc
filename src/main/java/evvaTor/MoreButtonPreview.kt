/*
 * Shows a single floating button at full width, using the Start position.
 */
package evvaTor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.screenui.ui.button.MoreButtonComponent
import com.sky.sport.screenui.ui.button.MoreLikeThisPosition

@Composable
fun MoreButtonPreview(
    button: FloatingButton,

    ) {
    // Any parameters not named here keep their defaults.
    MoreButtonComponent(
        floatingButton = button,
        modifier = Modifier.fillMaxWidth(),
        position = MoreLikeThisPosition.Start
    )

}
