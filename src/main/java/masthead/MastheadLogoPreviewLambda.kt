/*
 * Draws the masthead logo with its own remembered grid state, passing no modifier.
 */
package masthead

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import com.sky.sport.commonui.ui.masthead.MastheadLogo

object MastheadLogoPreviewLambda {
    @Composable
    fun invoke() {
        MastheadLogo(rememberLazyGridState())
    }
}
