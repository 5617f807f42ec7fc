/*
 * Holds a grid state and modifier so the masthead logo can be drawn later by calling invoke from
 * composable code.
 */
package masthead

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.commonui.ui.masthead.MastheadLogo

class MastheadLogoContent(
    private val state: LazyGridState,
    private val modifier: Modifier
) {
    @Composable
    fun invoke() {
        MastheadLogo(state, modifier)
    }
}
