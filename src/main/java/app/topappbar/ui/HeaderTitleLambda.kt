/*
 * Composable function object that renders a navigation header's title in one of two ways, picked
 * by the kind given at construction.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.topappbar.ui

import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.coreui.ui.topAppBar.HandleTopAppBarTitleState
import com.sky.sport.coreui.ui.topAppBar.SkyTopAppBar

internal class HeaderTitleLambda(
    private val header: NavigationHeader,
    private val kind: Int
) {
    @Composable operator fun invoke() {
        when (kind) {
            // Kind 0 hands the header to HandleTopAppBarTitleState.
            0 -> HandleTopAppBarTitleState(header)
            else -> {
                // Any other kind draws a full SkyTopAppBar with an empty nav click and an
                // exit-until-collapsed scroll behaviour; the first flag is true and the other
                // seven are false.
                SkyTopAppBar(
                    {},
                    TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
                    header,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false
                )
            }
        }
    }
}
