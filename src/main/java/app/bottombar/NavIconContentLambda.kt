/*
 * When invoked as a composable, draws a bottom-nav item's icon by passing the stored item's icon
 * and selected flag to CreateNavIcon.
 */
package app.bottombar

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.screenui.ui.bottombar.CreateNavIcon

internal class NavIconContentLambda(
    val item: NavigationItem.BottomNavItem,
    val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        CreateNavIcon(item.icon, selected)
    }
}
